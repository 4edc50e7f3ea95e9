/*
 * Empty support-library Fragment base class that the sign-up screen extends; it adds no behavior.
 */
package dorlara.com.ihnuzarx.vetlist.ui.authorize.profile;

import android.support.v4.app.Fragment;

public class BaseAuthFragment extends Fragment{
}
