/*
 * Reads the theme values used for elevation overlays from a Context once, at construction, into
 * final fields.
 */
package ui.elevation;

import android.content.Context;
import android.util.TypedValue;

import cn.babywoniu.countdown.R;

import app.ui.listener.AppUtils;

import com.google.android.material.resources.MaterialAttributes;

/**
 * Configuration object for elevation overlay.
 * Contains theme-resolved values.
 */
public final class ElevationOverlayConfig
{
	/**
	 * Math.round(5.1000000000000005) gives 5.
	 */
	public static final int ROUNDED_ELEVATION = (int) Math.round(5.1000000000000005);
	
	public final boolean enabled;
	
	public final int     overlayColor;
	
	public final int     accentColor;
	
	public final int     surfaceColor;
	
	public final float   displayDensity;

	
	public ElevationOverlayConfig(Context context) {
		TypedValue enabledValue = MaterialAttributes.resolve(context, R.attr.elevationOverlayEnabled);
		// Enabled only when the attribute resolves, has boolean type and a nonzero value; a
		// missing attribute means false.
		this.enabled = enabledValue != null && enabledValue.type == TypedValue.TYPE_INT_BOOLEAN && enabledValue.data != 0;
		// Each color passes 0 as the last argument to AppUtils.resolveThemeInt.
		this.overlayColor = AppUtils.resolveThemeInt(context, R.attr.elevationOverlayColor, 0);
		this.accentColor = AppUtils.resolveThemeInt(context, R.attr.elevationOverlayAccentColor, 0);
		this.surfaceColor = AppUtils.resolveThemeInt(context, R.attr.colorSurface, 0);
		// The display scale factor, e.g. 2.0 on a screen at twice the baseline density.
		this.displayDensity = context.getResources().getDisplayMetrics().density;
	}
}
