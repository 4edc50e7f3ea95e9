/*
 * Base activity that lazily builds a per-activity dependency component from an ActivityModule and
 * the App's application component. Subclasses call getActivityComponent to inject their fields. It
 * also handles the toolbar Up button by finishing the activity with its exit transition.
 */
package dorlara.com.vetlist.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import dorlara.com.ihnuzarx.vetlist.core.App;
import dorlara.com.ihnuzarx.vetlist.core.injection.module.ActivityModule;
import dorlara.com.ihnuzarx.vetlist.di.ActivityComponent;
import dorlara.com.ihnuzarx.vetlist.di.ActivityComponentImpl;

public class BaseActivity extends AppCompatActivity {
  private ActivityComponent activityComponent;

  /**
   * No-op hook that subclasses can override.
   */
  protected void setupContent(Bundle savedInstanceState) {
  }

  public ActivityComponent getActivityComponent() {
    // The component is built on the first call and cached, so repeated inject calls share one
    // component for this activity.
    if (activityComponent == null) {
      activityComponent = ActivityComponentImpl.builder()
          .activityModule(new ActivityModule(this))
          .applicationComponent(App.get(this).getComponent())
          .build();
    }
    return activityComponent;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);


  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    switch (id) {
      // Up finishes the activity with its exit transition and returns true, so the item is not
      // passed to the default handling.
      case android.R.id.home:
        supportFinishAfterTransition();
        return true;
    }

    return super.onOptionsItemSelected(item);
  }
}
