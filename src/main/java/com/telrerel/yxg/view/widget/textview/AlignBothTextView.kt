/*
 * Draws a TextView's plain String text itself, line by line from its layout, and can stretch every
 * line but the last to fill the width between the paddings. The justified style attribute turns
 * stretching on, and the current language picks a strategy: spacing between every character for
 * Chinese, Japanese or Thai, extra width at spaces laid out from the right edge for Arabic or
 * Hebrew, and extra width at spaces from the left edge otherwise. Each strategy measures pieces
 * with StaticLayout.getDesiredWidth and spreads the leftover width evenly.
 */
package com.telrerel.yxg.view.widget.textview

import android.content.Context
import android.graphics.Canvas
import android.text.StaticLayout
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.telrerel.yxg.AppResourceIds
import com.telrerel.yxg.utils.LanguageUtil

class AlignBothTextView : AppCompatTextView {

    /**
     * Read from the first styled attribute; when false, lines are drawn unchanged at the left
     * padding.
     */
    private var justified = false
    constructor(context: Context) : super(context) { initAttributes(context, null) }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) { initAttributes(context, attrs) }
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) { initAttributes(context, attrs) }

    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        val a = context.obtainStyledAttributes(attrs, AppResourceIds.styleable.AlignBothTextView)
        justified = a.getBoolean(0, false)
        a.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        // Other text types, such as spanned text, go through the normal TextView drawing; the
        // String path replaces it and never calls super.
        if (text !is String) {
            super.onDraw(canvas)
            return
        }
        paint.color = currentTextColor
        val lineCount = layout.lineCount
        var lineStart: Int
        var lineEnd: Int
        for (i in 0 until lineCount) {
            val lineBaseline =  layout.getLineBaseline(i)
            lineStart =  layout.getLineStart(i)
            lineEnd = layout.getLineEnd(i)

            if (justified) {
                // the last line is drawn without justification
                if (i == layout.lineCount - 1) {
                    canvas.drawText(text.subSequence(lineStart, text.length).toString(), paddingLeft.toFloat(), lineBaseline.toFloat(), paint)
                    return
                }
                val line = text.subSequence(lineStart, lineEnd).toString()
                // The line's natural width; the helpers spread measuredWidth minus this width and
                // both paddings as extra space.
                val textWidth = StaticLayout.getDesiredWidth(text, lineStart, lineEnd, paint)
                if (isCjkLanguage()) {
                    drawCharJustified(canvas, line, lineBaseline.toFloat(), textWidth)
                } else if (isRtlLanguage()) {
                    drawRtlJustified(canvas, line, lineBaseline.toFloat(), textWidth)
                } else {
                    drawSpaceJustified(canvas, line, lineBaseline.toFloat(), textWidth)
                }
            } else {
                canvas.drawText(text.subSequence(lineStart, lineEnd).toString(), paddingLeft.toFloat(), lineBaseline.toFloat(), paint)
            }
        }
    }
    private fun drawSpaceJustified(canvas: Canvas?, line: String, baseline: Float, textWidth: Float) {
        if (line.isEmpty()) return

        var text = line
        var start = 0
        val end = text.length - 1
        // A line ending in a newline, or of a single character, is drawn as is without stretching.
        if (text[end] == '\n' || end == 0) {
            canvas?.drawText(text, paddingLeft.toFloat(), baseline, paint)
            return
        }
        var x = paddingLeft.toFloat()
        var count = countSpaces(text)

        val correctSpace: Boolean = text[end] == ' '
        // A trailing space gets no gap: it is dropped and uncounted, so "ab cd " puts all the
        // leftover on one space, not two.
        if (correctSpace) {
            count -= 1
            text = text.substring(0, text.length - 1)
        }

        // Example: a 300px view with 10px paddings and 250px of text leaves 30px; with three
        // spaces each gets a 10px gap.
        val gap = (measuredWidth - textWidth - paddingLeft - paddingRight ) / count
        while (start < text.length) {
            var before = ""
            // Collects one word plus the character that ends it, either a space or the last
            // character of the line; only a chunk ending in a space adds the gap to the advance.
            while (text[start] != ' ' && start < text.length - 1) {
                before += text[start]
                start++
            }
            before += text[start]
            var blankSize = StaticLayout.getDesiredWidth(before, paint)
            if (text[start] == ' ') {
                blankSize += gap
            }
            canvas?.drawText(before, x, baseline, paint)
            x += blankSize
            start++
        }
    }

    private fun drawCharJustified(canvas: Canvas?, line: String, baseline: Float, textWidth: Float) {
        if (line.isEmpty()) return

        val text: String = line
        val end = text.length - 1
        var x = paddingLeft.toFloat()
        if (text[end] == '\n' || end == 0) {
            canvas?.drawText(text, x, baseline, paint)
            return
        }
        // end is the number of gaps between characters, so five characters and 20px leftover give
        // 5px each and the last character ends at the right padding.
        val gap = (measuredWidth - textWidth - paddingLeft - paddingRight ) / end
        for (element in text) {
            val before = element.toString()
            val blankSize = StaticLayout.getDesiredWidth(before, paint)
            canvas?.drawText(before, x, baseline, paint)
            x += blankSize + gap
        }
    }

    private fun drawRtlJustified(canvas: Canvas?, line: String, baseline: Float, textWidth: Float) {
        if (line.isEmpty()) return

        val text: String = line
        var start = 0
        val end = text.length - 1
        // Starts at the inner right edge and moves left: each run of non-separator characters is
        // drawn ending at x, then the separator or last character that stopped it is drawn to its
        // left.
        var x = measuredWidth.toFloat() - paddingRight
        var before: String
        val countSpaces = countSpaces(line)

        val gap = (measuredWidth - textWidth - paddingLeft - paddingRight ) / countSpaces
        while (start < text.length) {
            before = ""
            // a period between two digits belongs to the number
            while (!isSeparator(text[start])
                || (isPeriod(line[start]) && start + 1 < end && start - 1 >= 0
                        && isDigit(line[start + 1])
                        && isDigit(line[start - 1]))
            ) {
                // Stops before the last character so start never passes the end; that character is
                // drawn by the code after the loop.
                if (start < line.length - 1) {
                    before += text[start]
                    start++
                } else {
                    break
                }
            }
            x -= StaticLayout.getDesiredWidth(before, paint)
            canvas?.drawText(before, x, baseline, paint)
            if (isSeparator(text[start])) {
                val blankSize = StaticLayout.getDesiredWidth(text[start].toString(), paint)
                // a space also takes the justification gap
                if (text[start] == ' ' && line[end] != '\n' && end != 0) {
                    x -= blankSize + gap
                } else {
                    x -= blankSize
                }
            } else {
                x -= StaticLayout.getDesiredWidth(text[start].toString(), paint)
            }

            canvas?.drawText(text[start].toString(), x, baseline, paint)
            start++
        }
    }

    private fun isCjkLanguage(): Boolean {
        // Thai is grouped here, so Thai lines also get per-character spacing.
        return LanguageUtil.isChineseLanguage || LanguageUtil.isJapaneseLanguage || LanguageUtil.isThaiLanguage
    }

    private fun isRtlLanguage(): Boolean {
        return LanguageUtil.isArabicLanguage || LanguageUtil.isHebrewLanguage
    }

    private fun countSpaces(line: String): Int {
        var count = 0
        for (element in line) {
            if (element == ' ') {
                count++
            }
        }
        return count
    }

    /**
     * The RTL path ends each run at one of these characters and draws it separately.
     */
    private fun isSeparator(ch: Char): Boolean {
        return ch == ' ' || ch == '"' || ch == '\'' || ch == ',' || ch == '.'
    }

    private fun isDigit(ch: Char): Boolean {
        return ch in '0'..'9'
    }

    private fun isPeriod(ch: Char): Boolean {
        return ch == '.'
    }
}
