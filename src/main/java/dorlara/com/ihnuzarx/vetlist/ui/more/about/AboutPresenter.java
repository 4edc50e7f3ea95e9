/*
 * Builds the terms and privacy page addresses from the base_url string resource and asks the bound
 * AboutView to open them with a title.
 */
package dorlara.com.ihnuzarx.vetlist.ui.more.about;

import android.app.Activity;
import android.content.Context;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.core.presenters.BasePresenter;

public class AboutPresenter extends BasePresenter<AboutView> {
    private Context appContext;

    /**
     * Keeps only the application context, so the presenter holds no reference to the activity
     * itself.
     */
    public AboutPresenter(Activity activity) {
        appContext = activity.getApplicationContext();
    }

    public void openTermsAndConditions() {
        checkViewBind();
        // The address is base_url followed by "/term/"; the privacy page below uses "/privacy/".
        String url = appContext.getResources().getString(R.string.base_url) + "/term/";
        getIView().openWebPage("Term and condition", url);
    }

    public void openPrivacyPolicy() {
        checkViewBind();
        String url = appContext.getResources().getString(R.string.base_url) + "/privacy/";
        getIView().openWebPage("Privacy policy", url);
    }

}
