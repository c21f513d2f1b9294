package com.telrerel.yxg.course;

import androidx.lifecycle.ViewModel;

/**
 * ClassName: EmptyViewModel
 */

public class EmptyViewModel extends ViewModel {
}
