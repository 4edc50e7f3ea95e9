/*
 * Displays one user's profile as read-only fields. newInstance stores the UserModel in the
 * fragment arguments, and onCreate injects the presenter through the host activity and reads the
 * user back. onCreateView inflates the layout and looks up every field view, then hands itself and
 * the user to the presenter, which calls each show method in turn. bindViews must run before
 * bindUser, because the show methods write straight into the fields it sets.
 */
package dorlara.com.ihnuzarx.vetlist.ui.more.profile.details;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.core.models.profile.UserModel;
import dorlara.com.ihnuzarx.vetlist.widget.MySimpleDraweeView;
import dorlara.com.vetlist.ui.BaseActivity;

public class ProfileDetailsFragment extends Fragment implements ProfileDetailsView {

    /**
     * Package-private so that ProfileDetailsMembersInjector can assign it; it is set during
     * onCreate, before onCreateView uses it.
     */
    ProfileDetailsPresenter presenter;

    private View view;

    private TextView emailTextView;
    private TextView countryTextView;
    private TextView displayNameTextView;
    private TextView fullNameTextView;
    private TextView genderTextView;
    private TextView workplaceTextView;
    private TextView typeTextView;
    private TextView universityTextView;
    private TextView batchTextView;
    private TextView licenceTextView;
    private MySimpleDraweeView cardImageView;

    /**
     * Stays null when the fragment was created without arguments, for example by its no-argument
     * constructor instead of newInstance.
     */
    private UserModel user;

    public static ProfileDetailsFragment newInstance(UserModel user) {
        ProfileDetailsFragment fragment = new ProfileDetailsFragment();

        Bundle args = new Bundle();
        // The key "user-model" must match the one read in onCreate, or the user is never found.
        args.putParcelable("user-model", user);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void showEmail(String email) {
        emailTextView.setText(email);
    }

    @Override
    public void showCountry(String country) {
        countryTextView.setText(country);
    }

    @Override
    public void showDisplayName(String name) {
        displayNameTextView.setText(name);
    }

    @Override
    public void showFullName(String name) {
        fullNameTextView.setText(name);
    }

    @Override
    public void showGender(String gender) {
        genderTextView.setText(gender);
    }

    @Override
    public void showWorkplace(String workplace) {
        workplaceTextView.setText(workplace);
    }

    @Override
    public void showUserType(String type) {
        typeTextView.setText(type);
    }

    @Override
    public void showUniversity(String university) {
        universityTextView.setText(university);
    }

    @Override
    public void showBatch(String batch) {
        batchTextView.setText(batch);
    }

    @Override
    public void showLicence(String licence) {
        licenceTextView.setText(licence);
    }

    @Override
    public void showCardImage(String imageUrl) {
        cardImageView.setImageURI(imageUrl);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity must be a BaseActivity; any other host makes this cast throw
        // ClassCastException.
        BaseActivity activity = (BaseActivity) getActivity();
        // Injection has to happen here so that the presenter is set before onCreateView calls it.
        activity.getActivityComponent().inject(this);

        if (getArguments() != null) {
            user = getArguments().getParcelable("user-model");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_profile_details, container, false);
        bindViews();

        // The view is bound first because bindUser calls checkViewBind before it reaches any show
        // method.
        presenter.bindView(this);
        presenter.bindUser(user);
        return view;
    }

    private void bindViews() {

        emailTextView = (TextView) view.findViewById(R.id.emailTextView);
        countryTextView = (TextView) view.findViewById(R.id.countryTextView);
        displayNameTextView = (TextView) view.findViewById(R.id.displayNameTextView);
        fullNameTextView = (TextView) view.findViewById(R.id.fullNameTextView);
        // The layout id is spelled generTextView, so a rename in the layout must keep this lookup
        // in step.
        genderTextView = (TextView) view.findViewById(R.id.generTextView);
        workplaceTextView = (TextView) view.findViewById(R.id.workPlaceTextView);
        typeTextView = (TextView) view.findViewById(R.id.typeTextView);
        universityTextView = (TextView) view.findViewById(R.id.universityTextView);
        batchTextView = (TextView) view.findViewById(R.id.batchTextView);
        licenceTextView = (TextView) view.findViewById(R.id.licenceTextView);
        cardImageView = (MySimpleDraweeView) view.findViewById(R.id.cardImageView);

    }
}
