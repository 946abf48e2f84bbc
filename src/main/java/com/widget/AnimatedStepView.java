package com.widget;

/**
 * The step animation of PermissionPage.
 */
public class AnimatedStepView {
}
