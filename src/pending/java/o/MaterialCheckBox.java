/*
 * Checkbox that can tint its button with a color list derived from theme colors. The shorter
 * constructors chain to the three-argument one. It wraps the context with a theme overlay, runs
 * theme checks and reads styled attributes: index 0 sets an explicit button tint, and index 1 sets
 * useMaterialThemeColors. onAttachedToWindow applies the theme tint only when no tint exists, and
 * setUseMaterialThemeColors builds that list once and caches it.
 */
package o;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

public class MaterialCheckBox extends CompatCheckBox {

	/**
	 * Rows are matched in order, and a negative attribute means that state must be absent, so each
	 * row lines up with the same index in the colors array; an enabled unchecked box matches row
	 * 1.
	 */
	private static final int[][] CHECKBOX_STATES = new int[][]{
			new int[]{android.R.attr.state_enabled, android.R.attr.state_checked},
			new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked},
			new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked},
			new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}
	};
	private ColorStateList materialThemeColorsTintList;

	private static final int DEF_STYLE_RES =
			com.bayer.ph.bayerspotme.R.style.Widget_MaterialComponents_CompoundButton_CheckBox;

	private boolean useMaterialThemeColors;


	public MaterialCheckBox(Context context) {
		this(context, null);
	}

	public MaterialCheckBox(Context context, AttributeSet attrs) {
		this(context, attrs, 2130968750);
	}

	public MaterialCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
		super(ThemeHelpers.Overlay.wrap(context, attrs, defStyleAttr, DEF_STYLE_RES), attrs, defStyleAttr);
		// Reassigned so attributes resolve against the overlay-wrapped context handed to super,
		// not the raw one passed in.
		context = getContext();
		int[] attributes = StyleableArrays.CheckBox.ATTRIBUTES;
		int[] writeableAttributes = new int[0];
		ThemeHelpers.Enforcement.checkTheme(context, attrs, defStyleAttr, DEF_STYLE_RES);

		ThemeHelpers.Enforcement.checkStyledAttributes(
				context,
				attrs,
				attributes,
				defStyleAttr,
				DEF_STYLE_RES,
				writeableAttributes
		);

		TypedArray a = context.obtainStyledAttributes(attrs, attributes, defStyleAttr, DEF_STYLE_RES);
		if (a.hasValue(0)) {
			TintHelper.setButtonTintList(this, StyledResources.getColorStateList(context, a, 0));
		}
		useMaterialThemeColors = a.getBoolean(1, false);

		a.recycle();

	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// An existing tint, from the attribute or an earlier call, wins over the theme colors.
		if (useMaterialThemeColors && TintHelper.getButtonTintList(this) == null) {
			setUseMaterialThemeColors(true);
		}
	}

	/**
	 * Set whether this widget theme's the button tint with its Material themed ColorStateList or
	 * not.
	 */
	public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
		this.useMaterialThemeColors = useMaterialThemeColors;
		if (useMaterialThemeColors) {
			if (materialThemeColorsTintList == null) {
				int[][] states = CHECKBOX_STATES;
				// Checked keeps baseColor at its own alpha, while the other states scale
				// colorSurface's alpha before compositing over colorControlActivated; at alpha
				// 255, 0.54 gives 138 and 0.38 gives 97 after rounding.
				int[] colors = new int[states.length];
				int baseColor =
						ThemeColors.Resolver.getColor(getContext(), 2130968816, getClass().getCanonicalName());
				int colorControlActivated =
						ThemeColors.Resolver.getColor(getContext(), 2130968833, getClass().getCanonicalName());
				int colorSurface = ThemeColors.Resolver.getColor(getContext(), 2130968825, getClass().getCanonicalName());

				// Checked state
				colors[0] =
						ColorResolverKt.composite(
								ColorResolverKt.withAlpha(baseColor,Math.round(Color.alpha(baseColor))), colorControlActivated);
				// Unchecked state
				colors[1] =
						ColorResolverKt.composite(
								ColorResolverKt.withAlpha(colorSurface, Math.round(Color.alpha(colorSurface) * 0.54f)),
								colorControlActivated);
				// Disabled checked state
				colors[2] =
						ColorResolverKt.composite(
								ColorResolverKt.withAlpha(colorSurface, Math.round(Color.alpha(colorSurface) * 0.38f)),
								colorControlActivated);
				// Disabled unchecked state
				colors[3] =
						ColorResolverKt.composite(
								ColorResolverKt.withAlpha(colorSurface, Math.round(Color.alpha(colorSurface) * 0.38f)),
								colorControlActivated);

				// Cached so later calls reuse this list instead of resolving the theme colors
				// again.
				materialThemeColorsTintList = new ColorStateList(states, colors);

			}

			TintHelper.setButtonTintList(this, materialThemeColorsTintList);
			return;
		}
		// Turning the flag off clears the button tint entirely, including a tint set from the
		// attribute.
		TintHelper.setButtonTintList(this, null);

	}


}
