// Stand-in for AndroidPdfViewer's FitPolicy (com.github.barteksc.pdfviewer.util): which side of the
// view a page is scaled to fill.
package com.github.barteksc.pdfviewer.util;

public enum FitPolicy {
    WIDTH, HEIGHT, BOTH
}
