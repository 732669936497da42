/*
 * Gathers unrelated helpers in one class. It holds tables of styled-attribute ids and static
 * utilities for collections, colors, dates, media files, URIs, theme lookup, layout-solver pinning
 * and summing ancestor elevation. Instance methods load images with Glide, pass resources through
 * unchanged and observe a stream by logging only its errors. Many static helpers only compute a
 * value from their arguments; others write into the objects they are given, such as the drawable's
 * state, the widget and equation system, or a view's private flag field. Static state is limited
 * to the lazily created shared instance, the cached reflective flag field with its fetched marker,
 * and a three-slot boolean array. No call order is required, but the reflective flag lookup
 * happens once on the first setViewFlags call, and its result, found or not, is kept in static
 * fields from then on.
 */
package app.ui.listener;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.format.DateUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

import cn.babywoniu.countdown.R;
import collections.EmptyCollections;
import color.ColorHelper;
import constraint.Anchor;
import constraint.Widget;
import constraint.WidgetContainer;
import rx.disposables.Disposable;
import ui.elevation.ElevationOverlayConfig;
import imageloader.ImageLoadEngine;
import lifecycle.LifecycleListener;
import logging.Logger;
import com.bumptech.glide.load.Options;
import outcome.Outcome;
import platform.PlatformSupport;
import com.bumptech.glide.load.engine.Resource;
import result.GenericContainer;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import rx.Observer;
import shape.AlternateCorner;
import shape.DefaultCorner;
import shape.ElevatedShapeDrawable;
import solver.EquationSystem;
import theme.ThemeAttrs;
import transition.FadeTransitionFactory;
import viewcompat.ViewHelper;
import app.worker.LocaleUtils;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Its callback methods keep no per-call state: transcode returns its input, onError logs, create
 * returns a new container, and the other observer callbacks do nothing beyond onNext's cast. The
 * same object can therefore be registered in several roles at once.
 */
public class AppUtils implements ImageLoadEngine, ResourceTranscoder, LifecycleListener, Observer {
    /**
     * Ordered attribute-id arrays, one per widget or style group, mixing ids from the app's own
     * resource class with ids from a second library's resource class. When such an array is handed
     * to obtainStyledAttributes, each resolved value comes back at the position of its id here.
     * Inserting, removing or reordering entries therefore shifts every index that a reader of the
     * result relies on. The final modifier only fixes the array reference; the elements stay
     * writable, and any write is seen by every user.
     */
    public static final int[] appBarLayoutAttrs = {R.attr.layout_scrollEffect, R.attr.layout_scrollFlags, R.attr.layout_scrollInterpolator};
    public static final int[] bottomSheetAttrs = {android.R.attr.maxWidth, android.R.attr.maxHeight, android.R.attr.elevation, com.yalantis.ucrop.R.attr.backgroundTint, R.attr.behavior_draggable, R.attr.behavior_expandedOffset, R.attr.behavior_fitToContents, R.attr.behavior_halfExpandedRatio, R.attr.behavior_hideable, R.attr.behavior_peekHeight, R.attr.behavior_saveFlags, R.attr.behavior_skipCollapsed, R.attr.gestureInsetBottomIgnored, R.attr.marginLeftSystemWindowInsets, R.attr.marginRightSystemWindowInsets, R.attr.marginTopSystemWindowInsets, R.attr.paddingBottomSystemWindowInsets, R.attr.paddingLeftSystemWindowInsets, R.attr.paddingRightSystemWindowInsets, R.attr.paddingTopSystemWindowInsets, R.attr.shapeAppearance, R.attr.shapeAppearanceOverlay};
    public static final int[] chipAttrs = {android.R.attr.textAppearance, android.R.attr.textSize, android.R.attr.textColor, android.R.attr.ellipsize, android.R.attr.maxWidth, android.R.attr.text, android.R.attr.checkable, R.attr.checkedIcon, R.attr.checkedIconEnabled, R.attr.checkedIconTint, R.attr.checkedIconVisible, R.attr.chipBackgroundColor, R.attr.chipCornerRadius, R.attr.chipEndPadding, R.attr.chipIcon, R.attr.chipIconEnabled, R.attr.chipIconSize, R.attr.chipIconTint, R.attr.chipIconVisible, R.attr.chipMinHeight, R.attr.chipMinTouchTargetSize, R.attr.chipStartPadding, R.attr.chipStrokeColor, R.attr.chipStrokeWidth, R.attr.chipSurfaceColor, com.yalantis.ucrop.R.attr.closeIcon, R.attr.closeIconEnabled, R.attr.closeIconEndPadding, R.attr.closeIconSize, R.attr.closeIconStartPadding, R.attr.closeIconTint, R.attr.closeIconVisible, R.attr.ensureMinTouchTargetSize, R.attr.hideMotionSpec, R.attr.iconEndPadding, R.attr.iconStartPadding, R.attr.rippleColor, R.attr.shapeAppearance, R.attr.shapeAppearanceOverlay, R.attr.showMotionSpec, R.attr.textEndPadding, R.attr.textStartPadding};
    public static final int[] chipGroupAttrs = {R.attr.checkedChip, R.attr.chipSpacing, R.attr.chipSpacingHorizontal, R.attr.chipSpacingVertical, R.attr.selectionRequired, R.attr.singleLine, R.attr.singleSelection};
    public static final int[] clockFaceAttrs = {R.attr.clockFaceBackgroundColor, R.attr.clockNumberTextColor};
    public static final int[] clockHandAttrs = {R.attr.clockHandColor, R.attr.materialCircleRadius, R.attr.selectorSize};
    public static final int[] coordinatorLayoutAttrs = {R.attr.keylines, R.attr.statusBarBackground};
    public static final int[] coordinatorLayoutParamsAttrs = {android.R.attr.layout_gravity, R.attr.layout_anchor, R.attr.layout_anchorGravity, R.attr.layout_behavior, R.attr.layout_dodgeInsetEdges, R.attr.layout_insetEdge, R.attr.layout_keyline};
    public static final int[] extendedFabBehaviorAttrs = {R.attr.behavior_autoHide, R.attr.behavior_autoShrink};
    public static final int[] floatingActionButtonAttrs = {android.R.attr.enabled, com.yalantis.ucrop.R.attr.backgroundTint, com.yalantis.ucrop.R.attr.backgroundTintMode, R.attr.borderWidth, com.yalantis.ucrop.R.attr.elevation, R.attr.ensureMinTouchTargetSize, R.attr.fabCustomSize, R.attr.fabSize, R.attr.hideMotionSpec, R.attr.hoveredFocusedTranslationZ, R.attr.maxImageSize, R.attr.pressedTranslationZ, R.attr.rippleColor, R.attr.shapeAppearance, R.attr.shapeAppearanceOverlay, R.attr.showMotionSpec, R.attr.useCompatPadding};
    public static final int[] fabBehaviorAttrs = {R.attr.behavior_autoHide};
    public static final int[] flowLayoutAttrs = {R.attr.itemSpacing, R.attr.lineSpacing};
    public static final int[] frameLayoutAttrs = {android.R.attr.foreground, android.R.attr.foregroundGravity, R.attr.foregroundInsidePadding};
    public static final int[] autoCompleteTextAttrs = {android.R.attr.inputType, R.attr.simpleItemLayout, R.attr.simpleItems};
    public static final int[] materialButtonAttrs = {android.R.attr.background, android.R.attr.insetLeft, android.R.attr.insetRight, android.R.attr.insetTop, android.R.attr.insetBottom, android.R.attr.checkable, com.yalantis.ucrop.R.attr.backgroundTint, com.yalantis.ucrop.R.attr.backgroundTintMode, R.attr.cornerRadius, com.yalantis.ucrop.R.attr.elevation, com.yalantis.ucrop.R.attr.icon, R.attr.iconGravity, R.attr.iconPadding, R.attr.iconSize, com.yalantis.ucrop.R.attr.iconTint, com.yalantis.ucrop.R.attr.iconTintMode, R.attr.rippleColor, R.attr.shapeAppearance, R.attr.shapeAppearanceOverlay, R.attr.strokeColor, R.attr.strokeWidth};
    public static final int[] materialButtonGroupAttrs = {R.attr.checkedButton, R.attr.selectionRequired, R.attr.singleSelection};
    public static final int[] materialCalendarAttrs = {android.R.attr.windowFullscreen, R.attr.dayInvalidStyle, R.attr.daySelectedStyle, R.attr.dayStyle, R.attr.dayTodayStyle, R.attr.nestedScrollable, R.attr.rangeFillColor, R.attr.yearSelectedStyle, R.attr.yearStyle, R.attr.yearTodayStyle};
    public static final int[] navigationMenuItemAttrs = {android.R.attr.insetLeft, android.R.attr.insetRight, android.R.attr.insetTop, android.R.attr.insetBottom, R.attr.itemFillColor, R.attr.itemShapeAppearance, R.attr.itemShapeAppearanceOverlay, R.attr.itemStrokeColor, R.attr.itemStrokeWidth, R.attr.itemTextColor};
    public static final int[] materialRadioButtonAttrs = {com.yalantis.ucrop.R.attr.buttonTint, R.attr.centerIfNoTextEnabled, R.attr.useMaterialThemeColors};
    public static final int[] materialCheckBoxAttrs = {com.yalantis.ucrop.R.attr.buttonTint, R.attr.useMaterialThemeColors};
    public static final int[] shapeAppearanceAttrs = {R.attr.shapeAppearance, R.attr.shapeAppearanceOverlay};
    /**
     * Index 0 differs from textAppearanceLineHeightAttrs (letter spacing here, text appearance
     * there), while indices 1 and 2 hold the same two line-height ids, so code reading index 1 or
     * 2 works with either array.
     */
    public static final int[] lineHeightAttrs = {android.R.attr.letterSpacing, android.R.attr.lineHeight, com.yalantis.ucrop.R.attr.lineHeight};
    public static final int[] textAppearanceLineHeightAttrs = {android.R.attr.textAppearance, android.R.attr.lineHeight, com.yalantis.ucrop.R.attr.lineHeight};
    public static final int[] toolbarLogoAttrs = {R.attr.logoAdjustViewBounds, R.attr.logoScaleType, R.attr.navigationIconTint, R.attr.subtitleCentered, R.attr.titleCentered};
    public static final int[] materialCircleAttrs = {R.attr.materialCircleRadius};
    public static final int[] overlapTopAttrs = {R.attr.behavior_overlapTop};
    public static final int[] shapeCornerAttrs = {R.attr.cornerFamily, R.attr.cornerFamilyBottomLeft, R.attr.cornerFamilyBottomRight, R.attr.cornerFamilyTopLeft, R.attr.cornerFamilyTopRight, R.attr.cornerSize, R.attr.cornerSizeBottomLeft, R.attr.cornerSizeBottomRight, R.attr.cornerSizeTopLeft, R.attr.cornerSizeTopRight};
    public static final int[] snackbarAttrs = {android.R.attr.maxWidth, R.attr.actionTextColorAlpha, R.attr.animationMode, R.attr.backgroundOverlayColorAlpha, com.yalantis.ucrop.R.attr.backgroundTint, com.yalantis.ucrop.R.attr.backgroundTintMode, com.yalantis.ucrop.R.attr.elevation, R.attr.maxActionInlineWidth};
    public static final int[] textAppearanceAttrs = {android.R.attr.textSize, android.R.attr.typeface, android.R.attr.textStyle, android.R.attr.textColor, android.R.attr.textColorHint, android.R.attr.textColorLink, android.R.attr.shadowColor, android.R.attr.shadowDx, android.R.attr.shadowDy, android.R.attr.shadowRadius, android.R.attr.fontFamily, android.R.attr.textFontWeight, com.yalantis.ucrop.R.attr.fontFamily, com.yalantis.ucrop.R.attr.fontVariationSettings, com.yalantis.ucrop.R.attr.textAllCaps, com.yalantis.ucrop.R.attr.textLocale};
    public static final int[] textInputLayoutFocusAttrs = {R.attr.textInputLayoutFocusedRectEnabled};
    public static final int[] textInputAttrs = {android.R.attr.enabled, android.R.attr.textColorHint, android.R.attr.maxWidth, android.R.attr.minWidth, android.R.attr.hint, android.R.attr.maxEms, android.R.attr.minEms, R.attr.boxBackgroundColor, R.attr.boxBackgroundMode, R.attr.boxCollapsedPaddingTop, R.attr.boxCornerRadiusBottomEnd, R.attr.boxCornerRadiusBottomStart, R.attr.boxCornerRadiusTopEnd, R.attr.boxCornerRadiusTopStart, R.attr.boxStrokeColor, R.attr.boxStrokeErrorColor, R.attr.boxStrokeWidth, R.attr.boxStrokeWidthFocused, R.attr.counterEnabled, R.attr.counterMaxLength, R.attr.counterOverflowTextAppearance, R.attr.counterOverflowTextColor, R.attr.counterTextAppearance, R.attr.counterTextColor, R.attr.endIconCheckable, R.attr.endIconContentDescription, R.attr.endIconDrawable, R.attr.endIconMode, R.attr.endIconTint, R.attr.endIconTintMode, R.attr.errorContentDescription, R.attr.errorEnabled, R.attr.errorIconDrawable, R.attr.errorIconTint, R.attr.errorIconTintMode, R.attr.errorTextAppearance, R.attr.errorTextColor, R.attr.expandedHintEnabled, R.attr.helperText, R.attr.helperTextEnabled, R.attr.helperTextTextAppearance, R.attr.helperTextTextColor, R.attr.hintAnimationEnabled, R.attr.hintEnabled, R.attr.hintTextAppearance, R.attr.hintTextColor, R.attr.passwordToggleContentDescription, R.attr.passwordToggleDrawable, R.attr.passwordToggleEnabled, R.attr.passwordToggleTint, R.attr.passwordToggleTintMode, R.attr.placeholderText, R.attr.placeholderTextAppearance, R.attr.placeholderTextColor, R.attr.prefixText, R.attr.prefixTextAppearance, R.attr.prefixTextColor, R.attr.shapeAppearance, R.attr.shapeAppearanceOverlay, R.attr.startIconCheckable, R.attr.startIconContentDescription, R.attr.startIconDrawable, R.attr.startIconTint, R.attr.startIconTintMode, R.attr.suffixText, R.attr.suffixTextAppearance, R.attr.suffixTextColor};
    public static final int[] themeEnforcementAttrs = {android.R.attr.textAppearance, R.attr.enforceMaterialTheme, R.attr.enforceTextAppearance};
    public static final int[] toolbarAttrs = {com.yalantis.ucrop.R.attr.background, com.yalantis.ucrop.R.attr.backgroundSplit, com.yalantis.ucrop.R.attr.backgroundStacked, com.yalantis.ucrop.R.attr.contentInsetEnd, com.yalantis.ucrop.R.attr.contentInsetEndWithActions, com.yalantis.ucrop.R.attr.contentInsetLeft, com.yalantis.ucrop.R.attr.contentInsetRight, com.yalantis.ucrop.R.attr.contentInsetStart, com.yalantis.ucrop.R.attr.contentInsetStartWithNavigation, com.yalantis.ucrop.R.attr.customNavigationLayout, com.yalantis.ucrop.R.attr.displayOptions, com.yalantis.ucrop.R.attr.divider, com.yalantis.ucrop.R.attr.elevation, com.yalantis.ucrop.R.attr.height, com.yalantis.ucrop.R.attr.hideOnContentScroll, com.yalantis.ucrop.R.attr.homeAsUpIndicator, com.yalantis.ucrop.R.attr.homeLayout, com.yalantis.ucrop.R.attr.icon, com.yalantis.ucrop.R.attr.indeterminateProgressStyle, com.yalantis.ucrop.R.attr.itemPadding, com.yalantis.ucrop.R.attr.logo, com.yalantis.ucrop.R.attr.navigationMode, com.yalantis.ucrop.R.attr.popupTheme, com.yalantis.ucrop.R.attr.progressBarPadding, com.yalantis.ucrop.R.attr.progressBarStyle, com.yalantis.ucrop.R.attr.subtitle, com.yalantis.ucrop.R.attr.subtitleTextStyle, com.yalantis.ucrop.R.attr.title, com.yalantis.ucrop.R.attr.titleTextStyle};
    public static final int[] layoutGravityAttrs = {android.R.attr.layout_gravity};
    public static final int[] minWidthAttrs = {android.R.attr.minWidth};
    public static final int[] actionBarAttrs = {com.yalantis.ucrop.R.attr.background, com.yalantis.ucrop.R.attr.backgroundSplit, com.yalantis.ucrop.R.attr.closeItemLayout, com.yalantis.ucrop.R.attr.height, com.yalantis.ucrop.R.attr.subtitleTextStyle, com.yalantis.ucrop.R.attr.titleTextStyle};
    public static final int[] alertDialogAttrs = {android.R.attr.layout, com.yalantis.ucrop.R.attr.buttonIconDimen, com.yalantis.ucrop.R.attr.buttonPanelSideLayout, com.yalantis.ucrop.R.attr.listItemLayout, com.yalantis.ucrop.R.attr.listLayout, com.yalantis.ucrop.R.attr.multiChoiceItemLayout, com.yalantis.ucrop.R.attr.showTitle, com.yalantis.ucrop.R.attr.singleChoiceItemLayout};
    public static final int[] appCompatImageViewAttrs = {android.R.attr.src, com.yalantis.ucrop.R.attr.srcCompat, com.yalantis.ucrop.R.attr.tint, com.yalantis.ucrop.R.attr.tintMode};
    public static final int[] appCompatSeekBarAttrs = {android.R.attr.thumb, com.yalantis.ucrop.R.attr.tickMark, com.yalantis.ucrop.R.attr.tickMarkTint, com.yalantis.ucrop.R.attr.tickMarkTintMode};
    public static final int[] appCompatTextHelperAttrs = {android.R.attr.textAppearance, android.R.attr.drawableTop, android.R.attr.drawableBottom, android.R.attr.drawableLeft, android.R.attr.drawableRight, android.R.attr.drawableStart, android.R.attr.drawableEnd};
    public static final int[] appCompatTextViewAttrs = {android.R.attr.textAppearance, com.yalantis.ucrop.R.attr.autoSizeMaxTextSize, com.yalantis.ucrop.R.attr.autoSizeMinTextSize, com.yalantis.ucrop.R.attr.autoSizePresetSizes, com.yalantis.ucrop.R.attr.autoSizeStepGranularity, com.yalantis.ucrop.R.attr.autoSizeTextType, com.yalantis.ucrop.R.attr.drawableBottomCompat, com.yalantis.ucrop.R.attr.drawableEndCompat, com.yalantis.ucrop.R.attr.drawableLeftCompat, com.yalantis.ucrop.R.attr.drawableRightCompat, com.yalantis.ucrop.R.attr.drawableStartCompat, com.yalantis.ucrop.R.attr.drawableTint, com.yalantis.ucrop.R.attr.drawableTintMode, com.yalantis.ucrop.R.attr.drawableTopCompat, R.attr.emojiCompatEnabled, com.yalantis.ucrop.R.attr.firstBaselineToTopHeight, com.yalantis.ucrop.R.attr.fontFamily, com.yalantis.ucrop.R.attr.fontVariationSettings, com.yalantis.ucrop.R.attr.lastBaselineToBottomHeight, com.yalantis.ucrop.R.attr.lineHeight, com.yalantis.ucrop.R.attr.textAllCaps, com.yalantis.ucrop.R.attr.textLocale};
    public static final int[] appThemeAttrs = {android.R.attr.windowIsFloating, android.R.attr.windowAnimationStyle, com.yalantis.ucrop.R.attr.actionBarDivider, com.yalantis.ucrop.R.attr.actionBarItemBackground, com.yalantis.ucrop.R.attr.actionBarPopupTheme, com.yalantis.ucrop.R.attr.actionBarSize, com.yalantis.ucrop.R.attr.actionBarSplitStyle, com.yalantis.ucrop.R.attr.actionBarStyle, com.yalantis.ucrop.R.attr.actionBarTabBarStyle, com.yalantis.ucrop.R.attr.actionBarTabStyle, com.yalantis.ucrop.R.attr.actionBarTabTextStyle, com.yalantis.ucrop.R.attr.actionBarTheme, com.yalantis.ucrop.R.attr.actionBarWidgetTheme, com.yalantis.ucrop.R.attr.actionButtonStyle, com.yalantis.ucrop.R.attr.actionDropDownStyle, com.yalantis.ucrop.R.attr.actionMenuTextAppearance, com.yalantis.ucrop.R.attr.actionMenuTextColor, com.yalantis.ucrop.R.attr.actionModeBackground, com.yalantis.ucrop.R.attr.actionModeCloseButtonStyle, R.attr.actionModeCloseContentDescription, com.yalantis.ucrop.R.attr.actionModeCloseDrawable, com.yalantis.ucrop.R.attr.actionModeCopyDrawable, com.yalantis.ucrop.R.attr.actionModeCutDrawable, com.yalantis.ucrop.R.attr.actionModeFindDrawable, com.yalantis.ucrop.R.attr.actionModePasteDrawable, com.yalantis.ucrop.R.attr.actionModePopupWindowStyle, com.yalantis.ucrop.R.attr.actionModeSelectAllDrawable, com.yalantis.ucrop.R.attr.actionModeShareDrawable, com.yalantis.ucrop.R.attr.actionModeSplitBackground, com.yalantis.ucrop.R.attr.actionModeStyle, R.attr.actionModeTheme, com.yalantis.ucrop.R.attr.actionModeWebSearchDrawable, com.yalantis.ucrop.R.attr.actionOverflowButtonStyle, com.yalantis.ucrop.R.attr.actionOverflowMenuStyle, com.yalantis.ucrop.R.attr.activityChooserViewStyle, com.yalantis.ucrop.R.attr.alertDialogButtonGroupStyle, com.yalantis.ucrop.R.attr.alertDialogCenterButtons, com.yalantis.ucrop.R.attr.alertDialogStyle, com.yalantis.ucrop.R.attr.alertDialogTheme, com.yalantis.ucrop.R.attr.autoCompleteTextViewStyle, com.yalantis.ucrop.R.attr.borderlessButtonStyle, com.yalantis.ucrop.R.attr.buttonBarButtonStyle, com.yalantis.ucrop.R.attr.buttonBarNegativeButtonStyle, com.yalantis.ucrop.R.attr.buttonBarNeutralButtonStyle, com.yalantis.ucrop.R.attr.buttonBarPositiveButtonStyle, com.yalantis.ucrop.R.attr.buttonBarStyle, com.yalantis.ucrop.R.attr.buttonStyle, com.yalantis.ucrop.R.attr.buttonStyleSmall, com.yalantis.ucrop.R.attr.checkboxStyle, com.yalantis.ucrop.R.attr.checkedTextViewStyle, com.yalantis.ucrop.R.attr.colorAccent, com.yalantis.ucrop.R.attr.colorBackgroundFloating, com.yalantis.ucrop.R.attr.colorButtonNormal, com.yalantis.ucrop.R.attr.colorControlActivated, com.yalantis.ucrop.R.attr.colorControlHighlight, com.yalantis.ucrop.R.attr.colorControlNormal, com.yalantis.ucrop.R.attr.colorError, com.yalantis.ucrop.R.attr.colorPrimary, com.yalantis.ucrop.R.attr.colorPrimaryDark, com.yalantis.ucrop.R.attr.colorSwitchThumbNormal, com.yalantis.ucrop.R.attr.controlBackground, com.yalantis.ucrop.R.attr.dialogCornerRadius, com.yalantis.ucrop.R.attr.dialogPreferredPadding, com.yalantis.ucrop.R.attr.dialogTheme, com.yalantis.ucrop.R.attr.dividerHorizontal, com.yalantis.ucrop.R.attr.dividerVertical, com.yalantis.ucrop.R.attr.dropDownListViewStyle, com.yalantis.ucrop.R.attr.dropdownListPreferredItemHeight, com.yalantis.ucrop.R.attr.editTextBackground, com.yalantis.ucrop.R.attr.editTextColor, com.yalantis.ucrop.R.attr.editTextStyle, com.yalantis.ucrop.R.attr.homeAsUpIndicator, com.yalantis.ucrop.R.attr.imageButtonStyle, com.yalantis.ucrop.R.attr.listChoiceBackgroundIndicator, com.yalantis.ucrop.R.attr.listChoiceIndicatorMultipleAnimated, com.yalantis.ucrop.R.attr.listChoiceIndicatorSingleAnimated, com.yalantis.ucrop.R.attr.listDividerAlertDialog, com.yalantis.ucrop.R.attr.listMenuViewStyle, com.yalantis.ucrop.R.attr.listPopupWindowStyle, com.yalantis.ucrop.R.attr.listPreferredItemHeight, com.yalantis.ucrop.R.attr.listPreferredItemHeightLarge, com.yalantis.ucrop.R.attr.listPreferredItemHeightSmall, com.yalantis.ucrop.R.attr.listPreferredItemPaddingEnd, com.yalantis.ucrop.R.attr.listPreferredItemPaddingLeft, com.yalantis.ucrop.R.attr.listPreferredItemPaddingRight, com.yalantis.ucrop.R.attr.listPreferredItemPaddingStart, com.yalantis.ucrop.R.attr.panelBackground, com.yalantis.ucrop.R.attr.panelMenuListTheme, com.yalantis.ucrop.R.attr.panelMenuListWidth, com.yalantis.ucrop.R.attr.popupMenuStyle, com.yalantis.ucrop.R.attr.popupWindowStyle, com.yalantis.ucrop.R.attr.radioButtonStyle, com.yalantis.ucrop.R.attr.ratingBarStyle, com.yalantis.ucrop.R.attr.ratingBarStyleIndicator, com.yalantis.ucrop.R.attr.ratingBarStyleSmall, com.yalantis.ucrop.R.attr.searchViewStyle, com.yalantis.ucrop.R.attr.seekBarStyle, com.yalantis.ucrop.R.attr.selectableItemBackground, com.yalantis.ucrop.R.attr.selectableItemBackgroundBorderless, com.yalantis.ucrop.R.attr.spinnerDropDownItemStyle, com.yalantis.ucrop.R.attr.spinnerStyle, com.yalantis.ucrop.R.attr.switchStyle, com.yalantis.ucrop.R.attr.textAppearanceLargePopupMenu, com.yalantis.ucrop.R.attr.textAppearanceListItem, com.yalantis.ucrop.R.attr.textAppearanceListItemSecondary, com.yalantis.ucrop.R.attr.textAppearanceListItemSmall, com.yalantis.ucrop.R.attr.textAppearancePopupMenuHeader, com.yalantis.ucrop.R.attr.textAppearanceSearchResultSubtitle, com.yalantis.ucrop.R.attr.textAppearanceSearchResultTitle, com.yalantis.ucrop.R.attr.textAppearanceSmallPopupMenu, com.yalantis.ucrop.R.attr.textColorAlertDialogListItem, com.yalantis.ucrop.R.attr.textColorSearchUrl, com.yalantis.ucrop.R.attr.toolbarNavigationButtonStyle, com.yalantis.ucrop.R.attr.toolbarStyle, com.yalantis.ucrop.R.attr.tooltipForegroundColor, com.yalantis.ucrop.R.attr.tooltipFrameBackground, com.yalantis.ucrop.R.attr.viewInflaterClass, com.yalantis.ucrop.R.attr.windowActionBar, com.yalantis.ucrop.R.attr.windowActionBarOverlay, com.yalantis.ucrop.R.attr.windowActionModeOverlay, com.yalantis.ucrop.R.attr.windowFixedHeightMajor, com.yalantis.ucrop.R.attr.windowFixedHeightMinor, com.yalantis.ucrop.R.attr.windowFixedWidthMajor, com.yalantis.ucrop.R.attr.windowFixedWidthMinor, com.yalantis.ucrop.R.attr.windowMinWidthMajor, com.yalantis.ucrop.R.attr.windowMinWidthMinor, com.yalantis.ucrop.R.attr.windowNoTitle};
    public static final int[] buttonBarLayoutAttrs = {com.yalantis.ucrop.R.attr.allowStacking};
    public static final int[] checkMarkAttrs = {android.R.attr.checkMark, R.attr.checkMarkCompat, R.attr.checkMarkTint, R.attr.checkMarkTintMode};
    public static final int[] compoundButtonAttrs = {android.R.attr.button, com.yalantis.ucrop.R.attr.buttonCompat, com.yalantis.ucrop.R.attr.buttonTint, com.yalantis.ucrop.R.attr.buttonTintMode};
    public static final int[] linearLayoutAttrs = {android.R.attr.gravity, android.R.attr.orientation, android.R.attr.baselineAligned, android.R.attr.baselineAlignedChildIndex, android.R.attr.weightSum, com.yalantis.ucrop.R.attr.divider, com.yalantis.ucrop.R.attr.dividerPadding, com.yalantis.ucrop.R.attr.measureWithLargestChild, com.yalantis.ucrop.R.attr.showDividers};
    public static final int[] dropdownOffsetAttrs = {android.R.attr.dropDownHorizontalOffset, android.R.attr.dropDownVerticalOffset};
    public static final int[] menuGroupAttrs = {android.R.attr.enabled, android.R.attr.id, android.R.attr.visible, android.R.attr.menuCategory, android.R.attr.orderInCategory, android.R.attr.checkableBehavior};
    public static final int[] menuItemAttrs = {android.R.attr.icon, android.R.attr.enabled, android.R.attr.id, android.R.attr.checked, android.R.attr.visible, android.R.attr.menuCategory, android.R.attr.orderInCategory, android.R.attr.title, android.R.attr.titleCondensed, android.R.attr.alphabeticShortcut, android.R.attr.numericShortcut, android.R.attr.checkable, android.R.attr.onClick, com.yalantis.ucrop.R.attr.actionLayout, com.yalantis.ucrop.R.attr.actionProviderClass, com.yalantis.ucrop.R.attr.actionViewClass, com.yalantis.ucrop.R.attr.alphabeticModifiers, com.yalantis.ucrop.R.attr.contentDescription, com.yalantis.ucrop.R.attr.iconTint, com.yalantis.ucrop.R.attr.iconTintMode, com.yalantis.ucrop.R.attr.numericModifiers, com.yalantis.ucrop.R.attr.showAsAction, com.yalantis.ucrop.R.attr.tooltipText};
    public static final int[] menuViewAttrs = {android.R.attr.windowAnimationStyle, android.R.attr.itemTextAppearance, android.R.attr.horizontalDivider, android.R.attr.verticalDivider, android.R.attr.headerBackground, android.R.attr.itemBackground, android.R.attr.itemIconDisabledAlpha, com.yalantis.ucrop.R.attr.preserveIconSpacing, com.yalantis.ucrop.R.attr.subMenuArrow};
    public static final int[] popupWindowAttrs = {android.R.attr.popupBackground, android.R.attr.popupAnimationStyle, com.yalantis.ucrop.R.attr.overlapAnchor};
    public static final int[] alertDialogPaddingAttrs = {com.yalantis.ucrop.R.attr.paddingBottomNoButtons, com.yalantis.ucrop.R.attr.paddingTopNoTitle};
    public static final int[] searchViewAttrs = {android.R.attr.focusable, android.R.attr.maxWidth, android.R.attr.inputType, android.R.attr.imeOptions, com.yalantis.ucrop.R.attr.closeIcon, com.yalantis.ucrop.R.attr.commitIcon, com.yalantis.ucrop.R.attr.defaultQueryHint, com.yalantis.ucrop.R.attr.goIcon, com.yalantis.ucrop.R.attr.iconifiedByDefault, com.yalantis.ucrop.R.attr.layout, com.yalantis.ucrop.R.attr.queryBackground, com.yalantis.ucrop.R.attr.queryHint, com.yalantis.ucrop.R.attr.searchHintIcon, com.yalantis.ucrop.R.attr.searchIcon, com.yalantis.ucrop.R.attr.submitBackground, com.yalantis.ucrop.R.attr.suggestionRowLayout, com.yalantis.ucrop.R.attr.voiceIcon};
    public static final int[] spinnerAttrs = {android.R.attr.entries, android.R.attr.popupBackground, android.R.attr.prompt, android.R.attr.dropDownWidth, com.yalantis.ucrop.R.attr.popupTheme};
    public static final int[] switchCompatAttrs = {android.R.attr.textOn, android.R.attr.textOff, android.R.attr.thumb, com.yalantis.ucrop.R.attr.showText, com.yalantis.ucrop.R.attr.splitTrack, com.yalantis.ucrop.R.attr.switchMinWidth, com.yalantis.ucrop.R.attr.switchPadding, com.yalantis.ucrop.R.attr.switchTextAppearance, com.yalantis.ucrop.R.attr.thumbTextPadding, com.yalantis.ucrop.R.attr.thumbTint, com.yalantis.ucrop.R.attr.thumbTintMode, com.yalantis.ucrop.R.attr.track, com.yalantis.ucrop.R.attr.trackTint, com.yalantis.ucrop.R.attr.trackTintMode};
    /**
     * Holds the same ids in the same order as textAppearanceAttrs but is a separate array object,
     * so an index computed for one is valid for the other.
     */
    public static final int[] switchTextAppearanceAttrs = {android.R.attr.textSize, android.R.attr.typeface, android.R.attr.textStyle, android.R.attr.textColor, android.R.attr.textColorHint, android.R.attr.textColorLink, android.R.attr.shadowColor, android.R.attr.shadowDx, android.R.attr.shadowDy, android.R.attr.shadowRadius, android.R.attr.fontFamily, android.R.attr.textFontWeight, com.yalantis.ucrop.R.attr.fontFamily, com.yalantis.ucrop.R.attr.fontVariationSettings, com.yalantis.ucrop.R.attr.textAllCaps, com.yalantis.ucrop.R.attr.textLocale};
    public static final int[] materialToolbarAttrs = {android.R.attr.gravity, android.R.attr.minHeight, com.yalantis.ucrop.R.attr.buttonGravity, com.yalantis.ucrop.R.attr.collapseContentDescription, com.yalantis.ucrop.R.attr.collapseIcon, com.yalantis.ucrop.R.attr.contentInsetEnd, com.yalantis.ucrop.R.attr.contentInsetEndWithActions, com.yalantis.ucrop.R.attr.contentInsetLeft, com.yalantis.ucrop.R.attr.contentInsetRight, com.yalantis.ucrop.R.attr.contentInsetStart, com.yalantis.ucrop.R.attr.contentInsetStartWithNavigation, com.yalantis.ucrop.R.attr.logo, com.yalantis.ucrop.R.attr.logoDescription, com.yalantis.ucrop.R.attr.maxButtonHeight, com.yalantis.ucrop.R.attr.menu, com.yalantis.ucrop.R.attr.navigationContentDescription, com.yalantis.ucrop.R.attr.navigationIcon, com.yalantis.ucrop.R.attr.popupTheme, com.yalantis.ucrop.R.attr.subtitle, com.yalantis.ucrop.R.attr.subtitleTextAppearance, com.yalantis.ucrop.R.attr.subtitleTextColor, com.yalantis.ucrop.R.attr.title, com.yalantis.ucrop.R.attr.titleMargin, com.yalantis.ucrop.R.attr.titleMarginBottom, com.yalantis.ucrop.R.attr.titleMarginEnd, com.yalantis.ucrop.R.attr.titleMarginStart, com.yalantis.ucrop.R.attr.titleMarginTop, com.yalantis.ucrop.R.attr.titleMargins, com.yalantis.ucrop.R.attr.titleTextAppearance, com.yalantis.ucrop.R.attr.titleTextColor};
    public static final int[] themeOverlayAttrs = {android.R.attr.theme, android.R.attr.focusable, com.yalantis.ucrop.R.attr.paddingEnd, com.yalantis.ucrop.R.attr.paddingStart, com.yalantis.ucrop.R.attr.theme};
    public static final int[] viewBackgroundAttrs = {android.R.attr.background, com.yalantis.ucrop.R.attr.backgroundTint, com.yalantis.ucrop.R.attr.backgroundTintMode};
    public static final int[] viewStubAttrs = {android.R.attr.id, android.R.attr.layout, android.R.attr.inflatedId};
    /**
     * Created eagerly when the class loads; getInstance builds its own object rather than
     * returning this one, so the two are different instances.
     */
    public static final AppUtils defaultInstance = new AppUtils();
    /**
     * Filled on the first getInstance call. Being public and non-final, it can also be replaced
     * from outside, and getInstance then returns whatever is stored here.
     */
    public static AppUtils instance = null;
    /**
     * Positional like the arrays above; every id here comes from the app's own resource class.
     */
    public static final int[] circleSliderAttrs = {R.attr.animation_duration, R.attr.handle_bar_color, R.attr.line_color, R.attr.line_size, R.attr.need_draw_line, R.attr.need_draw_outer_line, R.attr.piece_padding, R.attr.radian, R.attr.selected_line_color};
    /**
     * Cache for setViewFlags. The marker turns true after the first lookup attempt whether or not
     * it succeeded, so a missing field is never looked up again and viewFlagsField stays null.
     */
    public static boolean viewFlagsFetched = false;
    public static Field viewFlagsField = null;
    /**
     * Three entries, all false until some caller sets them.
     */
    public static boolean[] triStateFlags = new boolean[3];

    public AppUtils() {
    }

    /**
     * Both arguments are ignored, so this builds the same stateless object as the no-argument
     * constructor.
     */
    public AppUtils(boolean flag, Configuration configuration) {
    }

    // Adds up a value from every ancestor view and pushes it into the drawable when it changed.
    public static void syncParentScrollOffset(View view, ElevatedShapeDrawable drawable) {
        boolean overlayEnabled;
        ElevatedShapeDrawable.ShapeState state = drawable.state;
        ElevationOverlayConfig elevationOverlayConfig = state.elevationOverlay;
        // The sum is computed only when the drawable's state carries an overlay config with
        // enabled set. With no config, or a disabled one, the stored parent elevation is left
        // untouched.
        if (elevationOverlayConfig != null && elevationOverlayConfig.enabled) {
            overlayEnabled = true;
        } else {
            overlayEnabled = false;
        }
        if (overlayEnabled) {
            float parentElevation = 0.0f;
            // Walks up until the parent is no longer a View, adding each ancestor's elevation;
            // ancestors at 2f and 4f give 6f. The view's own elevation is not included.
            for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
                parentElevation += ViewHelper.ElevationApi.getElevation((View) parent);
            }
            ElevatedShapeDrawable.ShapeState currentState = drawable.state;
            // Exact float comparison: refreshElevation runs only when the sum differs from the
            // stored one, so repeated calls on an unchanged hierarchy don't refresh again.
            if (currentState.parentElevation != parentElevation) {
                currentState.parentElevation = parentElevation;
                drawable.refreshElevation();
            }
        }
    }

    // Pins the widget's edges to fixed positions inside the container on each axis that qualifies.
    public static void applyMatchConstraint(WidgetContainer container, EquationSystem system, Widget widget) {
        // Both resolutions start at -1, so an axis whose condition below fails ends marked -1
        // instead of keeping a value from an earlier pass.
        widget.horizontalResolution = -1;
        widget.verticalResolution = -1;
        // Index 0 of dimensionBehaviors is the horizontal axis, because it guards the left and
        // right anchors. The axis is pinned only when the container's behavior there isn't 2 and
        // the widget's is 4.
        if (container.dimensionBehaviors[0] != 2 && widget.dimensionBehaviors[0] == 4) {
            // The left edge sits at the left margin and the right edge at the container width
            // minus the right margin. A width of 400 with margins 16 and 24 gives left 16, right
            // 376, x 16 and width 360.
            int left = widget.leftAnchor.margin;
            int right = container.getWidth() - widget.rightAnchor.margin;
            Anchor leftAnchor = widget.leftAnchor;
            // Each anchor gets a fresh solver variable before its equality is added, replacing any
            // variable the anchor held from an earlier pass.
            leftAnchor.solverVariable = system.createVariable(leftAnchor);
            Anchor rightAnchor = widget.rightAnchor;
            rightAnchor.solverVariable = system.createVariable(rightAnchor);
            system.addEquality(widget.leftAnchor.solverVariable, left);
            system.addEquality(widget.rightAnchor.solverVariable, right);
            widget.horizontalResolution = 2;
            widget.x = left;
            int width = right - left;
            widget.width = width;
            int minWidth = widget.minWidth;
            // The minimum only raises the stored width; the right-edge equality keeps the
            // container-derived value. With minWidth 500 in the example above, width becomes 500
            // while the right anchor stays pinned at 376.
            if (width < minWidth) {
                widget.width = minWidth;
            }
        }
        // Index 1 is the vertical axis and uses the same two tests as the horizontal one.
        if (container.dimensionBehaviors[1] != 2 && widget.dimensionBehaviors[1] == 4) {
            // Same derivation vertically: top is the top margin and bottom is the container height
            // minus the bottom margin; height 300 with margins 10 and 20 gives top 10, bottom 280
            // and height 270.
            int top = widget.topAnchor.margin;
            int bottom = container.getHeight() - widget.bottomAnchor.margin;
            Anchor topAnchor = widget.topAnchor;
            topAnchor.solverVariable = system.createVariable(topAnchor);
            Anchor bottomAnchor = widget.bottomAnchor;
            bottomAnchor.solverVariable = system.createVariable(bottomAnchor);
            system.addEquality(widget.topAnchor.solverVariable, top);
            system.addEquality(widget.bottomAnchor.solverVariable, bottom);
            // The baseline is pinned at top plus baselineDistance only when that distance is
            // positive or visibility is GONE. Otherwise its anchor gets no solver variable here.
            if (widget.baselineDistance > 0 || widget.visibility == View.GONE) {
                Anchor baselineAnchor = widget.baselineAnchor;
                baselineAnchor.solverVariable = system.createVariable(baselineAnchor);
                // With top 16 and baselineDistance 20 the baseline is pinned at 36.
                system.addEquality(widget.baselineAnchor.solverVariable, widget.baselineDistance + top);
            }
            widget.verticalResolution = 2;
            // y and height mirror x and width; height is raised to minHeight the same way, without
            // changing the bottom equality.
            widget.y = top;
            int height = bottom - top;
            widget.height = height;
            int minHeight = widget.minHeight;
            if (height < minHeight) {
                widget.height = minHeight;
            }
        }
    }

    /**
     * No elements gives the shared empty list. Otherwise Arrays.asList returns a fixed-size view
     * backed by the argument array: set writes through to that array, and add or remove throw
     * UnsupportedOperationException.
     */
    public static final List asVarargList(Object... elements) {
        List list;
        if (elements.length > 0) {
            List asList = Arrays.asList(elements);
            LocaleUtils.checkNotNullNpe(asList, "asList(this)");
            list = asList;
        } else {
            list = EmptyCollections.EMPTY_LIST;
        }
        return list;
    }

    /**
     * Type 1 selects the alternate corner. Type 0 and every other value, negatives included, fall
     * back to the default corner, so an unknown type never fails.
     */
    public static LocaleUtils createForType(int type) {
        if (type != 0) {
            if (type != 1) {
                return new DefaultCorner();
            }
            return new AlternateCorner();
        }
        return new DefaultCorner();
    }

    // Grows the size by the 0.75 load factor, capped at Integer.MAX_VALUE.
    public static final int expandCapacity(int expectedSize) {
        // Negative sizes come back unchanged, and sizes 0 to 2 just gain one (2 gives 3). Below
        // 2^30 the size is divided by 0.75, one is added and the result truncated: 12 gives 16 + 1
        // = 17, and 10 gives 13.33 + 1, truncated to 14. From 2^30 upward the answer is
        // Integer.MAX_VALUE, because the scaled value would no longer fit in an int.
        if (expectedSize >= 0) {
            if (expectedSize < 3) {
                return expectedSize + 1;
            }
            if (expectedSize < 1073741824) {
                return (int) ((expectedSize / 0.75f) + 1.0f);
            }
            return Integer.MAX_VALUE;
        }
        return expectedSize;
    }

    public static final Map firstEntryAsMap(Map map) {
        // Takes whatever entry the map's iterator yields first, so the choice follows the map's
        // iteration order; an empty map makes next() throw NoSuchElementException.
        Map.Entry next = (Map.Entry) map.entrySet().iterator().next();
        // The result is an immutable one-entry map holding that key and value; all other entries
        // are dropped.
        Map singletonMap = Collections.singletonMap(next.getKey(), next.getValue());
        LocaleUtils.checkNotNullNpe(singletonMap, "with(entries.iterator().\u2026ingletonMap(key, value) }");
        return singletonMap;
    }

    public static final boolean hasFlag(int value, int flag) {
        // True only when every bit of flag is set in value. Value 6 (0b110) with flag 4 is true,
        // and with flag 12 is false, since bit 3 is missing; a flag of 0 always gives true.
        if ((value & flag) == flag) {
            return true;
        }
        return false;
    }

    // Converts the sRGB color to XYZ and treats it as light when Y exceeds 50%.
    public static boolean isColorLight(int color) {
        // Exact 0, fully transparent black, is rejected before any math. For every other color the
        // alpha is ignored, because only the red, green and blue channels are read.
        if (color == 0) {
            return false;
        }
        // The scratch array is per thread and created on first use, so concurrent callers don't
        // write into one shared buffer.
        ThreadLocal<double[]> threadLocal = ColorHelper.tempArray;
        double[] xyz = threadLocal.get();
        if (xyz == null) {
            xyz = new double[3];
            threadLocal.set(xyz);
        }
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        // Guards the size of the thread-local scratch array. One created above has three slots,
        // but one placed in the thread-local elsewhere might not, and then the call throws.
        if (xyz.length == 3) {
            // Each channel is scaled to 0..1 and linearized with the sRGB curve: divided by 12.92
            // below 0.04045, raised to the power 2.4 above it.
            double linearRed = red / 255.0d;
            if (linearRed < 0.04045d) {
                linearRed /= 12.92d;
            } else {
                linearRed = Math.pow((linearRed + 0.055d) / 1.055d, 2.4d);
            }
            double linearGreen = green / 255.0d;
            if (linearGreen < 0.04045d) {
                linearGreen /= 12.92d;
            } else {
                linearGreen = Math.pow((linearGreen + 0.055d) / 1.055d, 2.4d);
            }
            double linearBlue = blue / 255.0d;
            if (linearBlue < 0.04045d) {
                linearBlue /= 12.92d;
            } else {
                linearBlue = Math.pow((linearBlue + 0.055d) / 1.055d, 2.4d);
            }
            xyz[0] = ((0.1805d * linearBlue) + ((0.3576d * linearGreen) + (0.4124d * linearRed))) * 100.0d;
            // Only Y, the luminance row, decides the result; X and Z are filled but not consulted.
            // Mid gray 0x808080: 128/255 ≈ 0.502 linearizes to about 0.216 per channel, so Y ≈
            // 21.6 and the color counts as dark; white gives Y = 100 and counts as light.
            xyz[1] = ((0.0722d * linearBlue) + ((0.7152d * linearGreen) + (0.2126d * linearRed))) * 100.0d;
            xyz[2] = ((linearBlue * 0.9505d) + ((linearGreen * 0.1192d) + (linearRed * 0.0193d))) * 100.0d;
            if (xyz[1] / 100.0d > 0.5d) {
                return true;
            }
            return false;
        }
        throw new IllegalArgumentException("outXyz must have a length of 3.");
    }

    public static final List singleOrEmpty(List list) {
        // Size 0 returns the shared empty list, and size 1 a new immutable singleton holding the
        // element. Any larger list is returned as the same object, so only the short cases lose
        // mutability and identity.
        int size = list.size();
        if (size != 0) {
            if (size != 1) {
                return list;
            }
            return singletonListOf(list.get(0));
        }
        return EmptyCollections.EMPTY_LIST;
    }

    public static final List singletonListOf(Object element) {
        // Collections.singletonList gives an immutable list of exactly one element, which may
        // itself be null.
        List singletonList = Collections.singletonList(element);
        LocaleUtils.checkNotNullNpe(singletonList, "singletonList(element)");
        return singletonList;
    }

    public static final void addSuppressedException(Throwable target, Throwable exception) {
        // Both arguments must be non-null. A throwable is never added to its own suppressed list,
        // since Throwable.addSuppressed rejects self-suppression with IllegalArgumentException;
        // the actual call goes through PlatformSupport.instance.
        LocaleUtils.checkNotNullParam(target, "<this>");
        LocaleUtils.checkNotNullParam(exception, "exception");
        if (target != exception) {
            PlatformSupport.instance.addSuppressed(target, exception);
        }
    }

    public static void checkArgument(boolean condition) {
        // Throws an IllegalArgumentException with no message when the condition is false and does
        // nothing otherwise.
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    public static final Object failure(Throwable exception) {
        // Wraps a non-null throwable in Outcome.Failure and returns it typed as Object, so callers
        // must cast or test it.
        LocaleUtils.checkNotNullParam(exception, "exception");
        return new Outcome.Failure(exception);
    }

    public static String formatDate(long timeMillis, String pattern) {
        // Builds a new formatter on each call, using the default locale and time zone.
        // SimpleDateFormat instances are not thread-safe, so not sharing one keeps concurrent
        // callers apart; an invalid pattern throws IllegalArgumentException.
        return new SimpleDateFormat(pattern).format(new Date(timeMillis));
    }

    public static String formatDuration(long millis) {
        // Whole seconds by truncation, with a zero result bumped to 1, so 999 ms shows as 00:01
        // rather than 00:00. 61500 ms gives 61 s, formatted as 01:01.
        long seconds = millis / 1000;
        if (seconds == 0) {
            seconds++;
        }
        return DateUtils.formatElapsedTime(seconds);
    }

    public static AppUtils getInstance() {
        // Double-checked creation: the lock is taken only while no instance exists, and the second
        // null test inside it stops two racing callers from both creating one.
        if (instance == null) {
            synchronized (AppUtils.class) {
                if (instance == null) {
                    instance = new AppUtils();
                }
            }
        }
        return instance;
    }

    public static long getMediaDuration(String path) {
        // Reads the duration metadata of the file at path. Any Exception, such as an unreadable
        // source or a null metadata value that makes parseLong fail, releases the retriever and
        // yields 0; other throwables also release it before they propagate.
        try {
            MediaMetadataRetriever mediaMetadataRetriever = null;
            long duration;
            try {
                mediaMetadataRetriever = new MediaMetadataRetriever();
                mediaMetadataRetriever.setDataSource(path);
                duration = Long.parseLong(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            } catch (Exception unused) {
                if (mediaMetadataRetriever != null) {
                    mediaMetadataRetriever.release();
                }
                return 0L;
            } catch (Throwable th) {
                if (mediaMetadataRetriever != null) {
                    mediaMetadataRetriever.release();
                }
                throw th;
            }
            // On success the retriever is released after the value is parsed, so each path through
            // the inner block frees it once.
            mediaMetadataRetriever.release();
            return duration;
        } catch (Throwable thrown) {
            // rethrow passes the original throwable on unchanged, without wrapping it and without
            // the method declaring it.
            throw rethrow(thrown);
        }
    }

    // Weighted integer brightness of the RGB channels, compared against 200.
    public static boolean isBright(int color) {
        // The weights 38, 75 and 15 for red, green and blue sum to 128, and the shift by 7 divides
        // by 128, giving a 0..255 brightness with the alpha bits masked off. The shift applies to
        // the whole sum, because + binds before >>. White gives 255 and is bright; 0xC8C8C8 gives
        // exactly 200 and is not, since the comparison is strict.
        return (color & 0xff) * 15 + (((0xff00 & color) >> 8) * 75 + ((color & 0xff0000) >> 16) * 38) >> 7 > 200;
    }

    public static boolean isMediaStoreUri(Uri uri) {
        // A null Uri gives false. Otherwise the scheme must equal content and the authority must
        // equal media, both compared case-sensitively.
        if (uri == null || !"content".equals(uri.getScheme()) || !"media".equals(uri.getAuthority())) {
            return false;
        }
        return true;
    }

    public static int overlayWithAlpha(int baseColor, int overlay, float alphaFraction) {
        // Scales the overlay's own alpha by alphaFraction, rounds it and composites the result
        // over baseColor. An opaque overlay at fraction 0.5 gets alpha round(127.5) = 128.
        return ColorHelper.compositeColors(ColorHelper.withAlpha(overlay, Math.round(Color.alpha(overlay) * alphaFraction)), baseColor);
    }

    public static long parseDate(String text, String pattern) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        // When parsing fails, the stack trace is printed and this Date, created before the try, is
        // used. The result is then the time at which the call started rather than an error. An
        // invalid pattern throws from the constructor instead.
        Date date = new Date();
        try {
            date = simpleDateFormat.parse(text);
        } catch (ParseException e2) {
            e2.printStackTrace();
        }
        return date.getTime();
    }

    public static int resolveThemeInt(Context context, int attr, int defaultValue) {
        // Returns the raw data word of the resolved value, whatever its type (a color, a boolean,
        // a packed dimension or a reference id). defaultValue is used only when resolution gives
        // null.
        TypedValue value = ThemeAttrs.resolve(context, attr);
        if (value != null) {
            return value.data;
        }
        return defaultValue;
    }

    public static int resolveViewThemeAttr(View view, int attr) {
        // The lookup uses the view's own context and passes along its class's canonical name,
        // which getCanonicalName returns as null for anonymous and local classes.
        return ThemeAttrs.resolveOrThrow(view.getContext(), attr, view.getClass().getCanonicalName());
    }

    // Looks up View.mViewFlags once by reflection, then replaces bits 2 and 3 with the given flags.
    public void setViewFlags(View view, int flags) {
        // The lookup runs on the first call only. Because the marker is set even after
        // NoSuchFieldException, a missing field is not retried, and every later call skips the
        // write.
        if (!viewFlagsFetched) {
            try {
                viewFlagsField = View.class.getDeclaredField("mViewFlags");
                viewFlagsField.setAccessible(true);
            } catch (NoSuchFieldException e1) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ");
            }
            viewFlagsFetched = true;
        }
        Field field = viewFlagsField;
        if (field != null) {
            try {
                int current = field.getInt(view);
                // & binds before |, so current loses bits 2 and 3 (mask 0xc) and all of flags is
                // ORed in. Current 13 (0b1101) with flags 4 gives 13 & ~12 = 1, then 1 | 4 = 5.
                // Bits of flags outside 0xc are set as well.
                viewFlagsField.setInt(view, flags | current & ~0xc);
            } catch (IllegalAccessException e1) {
            }
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // A fixed prefix followed by the throwable's message; a null message is appended as the
        // text null. The result goes to Logger.error.
        StringBuilder message = new StringBuilder("插入数据失败 %s = ");
        message.append(throwable.getMessage());
        Logger.error(message.toString());
    }

    @Override
    public Resource transcode(Resource resource, Options resourceOptions) {
        // Identity transcoding: the resource comes back as the same object, the options are
        // ignored, and no conversion happens.
        return resource;
    }

    public void loadGifInto(Context context, Uri uri, ImageView imageView) {
        // Glide.with ties the request to the given context's lifecycle; asGif asks for an animated
        // GIF result before the Uri is set and into starts the load.
        com.bumptech.glide.RequestBuilder request = com.bumptech.glide.Glide.with(context).asGif();
        request = request.load(uri);
        request.into(imageView);
    }

    public void loadWithFade(Context context, Uri uri, ImageView imageView) {
        // The Uri is loaded as a drawable and faded in with a FadeTransitionFactory built with
        // 300. The transition is set on the builder before into, which starts the request.
        com.bumptech.glide.RequestBuilder request = com.bumptech.glide.Glide.with(context).load(uri);
        com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions transition = new com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions();
        transition.transition(new FadeTransitionFactory(300));
        request.transition(transition);
        request.into(imageView);
    }

    @Override
    public Object create() {
        // Each call returns a new GenericContainer, so callers never share one.
        return new GenericContainer<>();
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onNext(Object obj) {
        // Only null passes this cast, because Void has no instances; any other value throws
        // ClassCastException. The cast value is otherwise unused.
        Void value = (Void) obj;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Throws its argument unchanged. Since T is erased, a checked throwable escapes without a
        // throws clause or wrapping. The RuntimeException return type is never produced; it only
        // lets callers write throw rethrow(t), so the compiler treats that path as ending.
        throw (T) thrown;
    }
}
