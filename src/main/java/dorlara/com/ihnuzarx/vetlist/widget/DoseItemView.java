/*
 * A card showing one dose entry: the animal group with a matching icon and color, the indication,
 * the dose and the precautions, plus a body section that can be shown or hidden. Values come from
 * XML attributes during construction or from the setters later, and each setter both stores the
 * value and updates its view. Expansion is driven by clicks on the card once setCanExpand(true) is
 * called. The calculator icon is exposed so callers can attach their own click handling.
 */
package dorlara.com.ihnuzarx.vetlist.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.transition.AutoTransition;
import android.support.transition.TransitionManager;
import android.support.v7.widget.CardView;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dorlara.com.ihnuzarx.vetlist.R;

public class DoseItemView extends FrameLayout implements View.OnClickListener {
	private Drawable arrowDropDown;
	private String pet;
	private String indication;
	private String dose;
	private String precaution;
	private Drawable petImage;
	private boolean expanded;

	private ImageView arrowDropDownImageView;
	private ImageView petImageView;
	private ImageView calculatorImageView;

	private TextView doseTextView;
	private TextView petTextView;
	private TextView indicationTextView;
	private TextView precautionTextView;
	private CardView cardLayout;
	private LinearLayout minHeightLayout;
	private LinearLayout collapseLayout;

	public DoseItemView(Context context) {
		super(context);
		init(null);
	}

	public DoseItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public DoseItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(attrs);
	}

	public DoseItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(attrs);
	}

	/**
	 * Picks an icon by the lowercased prefix of the group name, so "Dogs (adult)" maps to the dog
	 * icon. Horses, unknown names and null give null, which clears the image.
	 */
	private Drawable getPetDrawable(final String pet) {
		Drawable drawable = null;
		if (pet != null) {
			String petName = pet.toLowerCase();
			if (petName.startsWith("dogs")) {
				drawable = getResources().getDrawable(R.drawable.dog);
			}else if (petName.startsWith("cats")) {
				drawable = getResources().getDrawable(R.drawable.cat);
			}else if (petName.startsWith("pocket pets")) {
				drawable = getResources().getDrawable(R.drawable.pocket_pets);
			}else if (petName.startsWith("fish")) {
				drawable = getResources().getDrawable(R.drawable.aquatic);
			}else if (petName.startsWith("reptiles")) {
				drawable = getResources().getDrawable(R.drawable.reptiles);
			}else if (petName.startsWith("ruminant")) {
				drawable = getResources().getDrawable(R.drawable.ruminant);
			}else if (petName.startsWith("horses")) {
				// horses have no drawable
			}else if (petName.startsWith("avian")) {
				drawable = getResources().getDrawable(R.drawable.avian);
			}else if (petName.startsWith("swine")) {
				drawable = getResources().getDrawable(R.drawable.swine);
			}
		}

		return drawable;
	}

	private void bindViews() {
		arrowDropDownImageView = (ImageView) findViewById(R.id.arrowDropDownImageView);
		petImageView = (ImageView) findViewById(R.id.petImageView);
		petTextView = (TextView) findViewById(R.id.petTextView);
		calculatorImageView = (ImageView) findViewById(R.id.calculatorImageView);
		indicationTextView = (TextView) findViewById(R.id.indicationTextView);
		doseTextView = (TextView) findViewById(R.id.doseTextView);
		precautionTextView = (TextView) findViewById(R.id.precautionTextview);
		cardLayout = (CardView) findViewById(R.id.layout);
		minHeightLayout = (LinearLayout) findViewById(R.id.minHeightLayout);
		collapseLayout = (LinearLayout) findViewById(R.id.collapse);
	}

	private void init(AttributeSet attrs) {
		// Views must be inflated and bound before attributes are applied, because applyData writes
		// into them.
		inflate(getContext(), R.layout.dose_item_view, this);
		bindViews();
		readAttributes(attrs);
		applyData();
	}

	/**
	 * Uses the same prefix matching as getPetDrawable. Unmatched names, horses and null give 0, a
	 * fully transparent color, which applies to both the text and the body background.
	 */
	private int getPetColor(final String pet) {
		int color = 0;
		if (pet != null) {
			String petName = pet.toLowerCase();
			if (petName.startsWith("dogs")) {
				color = getResources().getColor(R.color.dog);
			}else if (petName.startsWith("cats")) {
				color = getResources().getColor(R.color.cat);
			}else if (petName.startsWith("pocket pets")) {
				color = getResources().getColor(R.color.pocket_pet);
			}else if (petName.startsWith("fish")) {
				color = getResources().getColor(R.color.aquatic);
			}else if (petName.startsWith("reptiles")) {
				color = getResources().getColor(R.color.reptiles);
			}else if (petName.startsWith("ruminant")) {
				color = getResources().getColor(R.color.ruminant);
			}else if (petName.startsWith("horses")) {
				// horses have no color
			}else if (petName.startsWith("avian")) {
				color = getResources().getColor(R.color.avian);
			}else if (petName.startsWith("swine")) {
				color = getResources().getColor(R.color.swine);
			}
		}

		return color;
	}

	private void applyData() {
		setArrowDropDown(arrowDropDown);
		setPet(pet);
		setIndication(indication);
		setDose(dose);
		setPrecaution(precaution);
		setExpand(expanded);
		// onClick handles only the card id, so calculator clicks reach onClick but match no case
		// unless a caller replaces the listener through getCalculatorButton.
		calculatorImageView.setOnClickListener(this);
	}

	private void readAttributes(AttributeSet attrs) {
		if (attrs != null) {
			final TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.DoseItemView);
			arrowDropDown = attributes.getDrawable(0);
			pet = attributes.getString(2);
			indication = attributes.getString(3);
			dose = attributes.getString(4);
			precaution = attributes.getString(5);
			// The body starts collapsed unless the attribute says otherwise.
			expanded = attributes.getBoolean(6, false);
			attributes.recycle();
		}
	}

	private void toggle() {
		// Acts on the flag as it stands and then inverts it, so successive calls alternate between
		// expanding and collapsing.
		if (expanded) {
			expand();
		} else {
			collapse();
		}
		expanded = !expanded;
	}

	private void collapse() {
		// Collapsing hides the body at once without a transition; only expanding animates the
		// layout change.
		collapseLayout.setVisibility(View.GONE);
		arrowDropDownImageView.animate().rotation(0).start();
	}

	private void expand() {
		// Must be called before the visibility change so the transition can capture the card's
		// bounds before and after it.
		TransitionManager.beginDelayedTransition(cardLayout, new AutoTransition());
		collapseLayout.setVisibility(View.VISIBLE);
		arrowDropDownImageView.animate().rotation(180).start();
	}

	public View getCalculatorButton() {
		return calculatorImageView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.layout :
				toggle();
				break;
		}
	}

	public void setArrowDropDown(final Drawable arrowDropDown) {
		this.arrowDropDown = arrowDropDown;
		this.arrowDropDownImageView.setImageDrawable(arrowDropDown);
	}

	public void setCanExpand(boolean canExpand) {
		if (canExpand) {
			// Enabling expansion only wires the card's click and shows the arrow, leaving the
			// body's current visibility as it is; disabling also hides the body.
			cardLayout.setOnClickListener(this);
			arrowDropDownImageView.setVisibility(View.VISIBLE);
		} else {
			cardLayout.setOnClickListener(null);
			collapseLayout.setVisibility(View.GONE);
			arrowDropDownImageView.setVisibility(View.GONE);
		}
	}

	/**
	 * Shows styled text without storing it, so the dose field keeps its previous plain value.
	 */
	public void setDose(SpannableString dose) {
		doseTextView.setText(dose);
	}

	public void setDose(final String dose) {
		this.dose = dose;
		doseTextView.setText(dose);
	}

	public void setExpand(boolean expand) {
		// The flag is set to the requested state first, so toggle expands for true and collapses
		// for false.
		this.expanded = expand;
		this.toggle();
	}

	public void setIndication(final String indication) {
		this.indication = indication;
		indicationTextView.setText(indication);
	}

	public void setPet(final String pet) {
		this.pet = pet;
		petTextView.setText(pet);
		// Color and icon are both derived from the group name, so setting a new group replaces any
		// image set earlier with setPetImage.
		petTextView.setTextColor(getPetColor(pet));
		collapseLayout.setBackgroundColor(getPetColor(pet));
		setPetImage(getPetDrawable(pet));
	}

	public void setPetImage( final Drawable petImage) {
		this.petImage = petImage;
		this.petImageView.setImageDrawable(petImage);
	}

	public void setPrecaution(String precaution) {
		this.precaution = precaution;
		this.precautionTextView.setText(precaution);
	}
}
