/*
 * Dagger member injector for WeightConverterActivity. It assigns the activity's package-private
 * presenter and analytics fields, either through injectMembers with the stored providers or
 * through the static setters directly.
 */
package dorlara.com.ihnuzarx.vetlist.ui.calculator.weight;

import dagger.MembersInjector;
import javax.inject.Provider;

import dorlara.com.ihnuzarx.vetlist.component.AnalyticsTracker;

public final class WeightConverterInjector
  implements MembersInjector<WeightConverterActivity>
{
  private final Provider<WeightConverterPresenter> presenterProvider;
  private final Provider<AnalyticsTracker> appComponentProvider;

  public WeightConverterInjector(Provider<WeightConverterPresenter> presenterProvider, Provider<AnalyticsTracker> appComponentProvider)
  {
    this.presenterProvider = presenterProvider;
    this.appComponentProvider = appComponentProvider;
  }

  @Override
  public void injectMembers(WeightConverterActivity instance)
  {
    // Presenter first, then tracker. Each injection takes one get() from each provider.
    injectPresenter(instance, presenterProvider.get());
    injectAppComponent(instance, appComponentProvider.get());
  }

  public static void injectPresenter(WeightConverterActivity instance, WeightConverterPresenter presenter)
  {
    instance.presenter = presenter;
  }

  public static void injectAppComponent(WeightConverterActivity instance, AnalyticsTracker appComponent)
  {
    instance.appComponent = appComponent;
  }

}
