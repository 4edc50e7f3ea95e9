/*
 * A clickable tag showing an icon over a title, inflated from its own layout, whose icon is tinted
 * with the checked color while checked. Each click on the inner root view flips the checked flag,
 * and the invalidate override reapplies the tint. Title, text size, icon and checked color come
 * from XML attributes. Title, text size, icon and checked state are carried across instance-state
 * save and restore.
 */
package dorlara.com.ihnuzarx.vetlist.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import dorlara.com.ihnuzarx.vetlist.R;

public class CustomImageTag extends FrameLayout implements View.OnClickListener {
	private View root;
	private ImageView imageView;
	private TextView textView;
	/**
	 * Tint applied while checked; it defaults to the theme's colorPrimary unless the XML attribute
	 * sets it.
	 */
	private int checkedColor;
	/**
	 * Tint applied while unchecked; 0 is a fully transparent color.
	 */
	private int uncheckedColor = 0;
	private int pressedColor;
	private int currentColor;
	private boolean checked = false;

	private String title;
	private float textSize;
	private Drawable icon;

	public CustomImageTag(final Context context) {
		super(context);

		init(null);
	}

	public CustomImageTag(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public CustomImageTag(final Context context, final AttributeSet attrs, final int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(attrs);
	}

	public CustomImageTag(final Context context, final AttributeSet attrs,
						  final int defStyleAttr, final int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(attrs);
	}

	private void bindViews() {
		root = findViewById(R.id.root);
		imageView = (ImageView) findViewById(R.id.imageView);
		textView  = (TextView) findViewById(R.id.textView);
	}

	private void init(final AttributeSet attrs) {
		inflate(getContext(), R.layout.custom_image_tag, this);
		// The theme color must be read before readAttributes, which uses it as the default checked
		// color. textView must be bound before its current size can serve as the default text
		// size.
		pressedColor = getDefaultPressedColor();
		checkedColor = pressedColor;
		bindViews();
		textSize = textView.getTextSize();
		readAttributes(attrs);
		applyViewState();
		// Click handling is attached to the inflated root view rather than to this frame.
		root.setOnClickListener(this);
	}

	private void applyViewState() {
		setTitleTag(title);
		setTitleTextSize(textSize);
		setImageTag(icon);
	}

	private void readAttributes(final AttributeSet attrs) {
		if (attrs != null) {
			final TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.CustomImageTag);
			title = attributes.getString(0);
			icon = attributes.getDrawable(1);
			// Defaults to the layout's text size when absent; the value is already in pixels, matching
			// setTitleTextSize.
			textSize = attributes.getDimension(2, textSize);
			checkedColor = attributes.getColor(3, pressedColor);
			attributes.recycle();
		}
	}

	private int getDefaultPressedColor() {
		TypedValue typedValue = new TypedValue();
		// Resolves colorPrimary into a color, falling back to 0 when it cannot be resolved.
		final TypedArray styledAttributes = getContext().obtainStyledAttributes(typedValue.data, new int[] { R.attr.colorPrimary });
		final int color = styledAttributes.getColor(0, 0);
		styledAttributes.recycle();

		return color;
	}

	@Override
	public void invalidate() {
		super.invalidate();
		// Reapplies the tint on every invalidation, so any redraw request brings the icon in line
		// with the checked flag.
		setChecked(checked);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.root :
				checked = !checked;
				invalidate();
				break;
		}
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		// States not created by this class are passed straight to the superclass.
		if (!(state instanceof CustomImageTagState)) {
			super.onRestoreInstanceState(state);
		} else {
			final CustomImageTagState savedState = (CustomImageTagState) state;
			super.onRestoreInstanceState(savedState.getSuperState());

			this.title = savedState.title;
			this.textSize = savedState.textSize;
			if (savedState.icon != null) {
				this.icon = savedState.icon;
			}
			this.checked = savedState.checked;

			// Restored values override whatever the constructor applied from XML attributes; a missing
			// icon keeps the one from XML.
			setTitleTag(title);
			setTitleTextSize(textSize);
			setImageTag(icon);
			setChecked(checked);
		}
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		final Parcelable savedState = super.onSaveInstanceState();
		final CustomImageTagState customImageTagState = new CustomImageTagState(savedState);

		customImageTagState.title = this.title;
		customImageTagState.textSize = this.textSize;
		customImageTagState.icon = this.icon;
		customImageTagState.checked = this.checked;

		return customImageTagState;
	}

	public void setChecked(final boolean checked) {
		// Only the tint changes; the checked field is left as it is, so calling this directly does
		// not change what a later click or invalidate applies.
		currentColor = checked ? checkedColor :uncheckedColor;
		imageView.setColorFilter(currentColor);
	}

	public void setCheckedColor(final int color) {
		// Takes effect at the next setChecked or invalidate; the current tint is not updated.
		this.checkedColor = color;
	}

	public void setImageTag(final Drawable icon) {
		this.imageView.setImageDrawable(icon);
	}

	public void setTitleTag(final String title) {
		this.textView.setText(title);
	}

	public void setTitleTextSize(final float textSize) {
		// The size is always treated as pixels, matching getTextSize and getDimension, which both
		// return pixels.
		this.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	}

	/**
	 * Saved state for the tag. The parcel constructor must read fields in the same order
	 * writeToParcel writes them: title, text size, checked byte, then the icon bitmap.
	 */
	private static class CustomImageTagState extends BaseSavedState {
		String title;
		float textSize;
		Drawable icon;
		boolean checked;

		private CustomImageTagState(Parcel parcel) {
			super(parcel);

			title = parcel.readString();
			textSize = parcel.readFloat();
			checked = parcel.readByte() != 0;
			final Bitmap bitmap = (Bitmap) parcel.readParcelable(this.getClass().getClassLoader());
			// A null bitmap yields a null icon.
			icon = bitmap != null ? new BitmapDrawable(bitmap) : null;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);

			dest.writeString(title);
			dest.writeFloat(textSize);
			dest.writeByte((byte) (checked ? 1 : 0));
			// only bitmap icons can be stored; others are written as null
			dest.writeParcelable(icon instanceof BitmapDrawable ? ((BitmapDrawable) icon).getBitmap() : null, flags);
		}

		CustomImageTagState(Parcelable superState) {
			super(superState);
		}

		public static final Creator<CustomImageTagState> CREATOR = new Creator<CustomImageTagState>() {
			@Override
			public CustomImageTagState createFromParcel(Parcel in) {
				return new CustomImageTagState(in);
			}

			@Override
			public CustomImageTagState[] newArray(int size) {
				return new CustomImageTagState[size];
			}
		};
	}
}
