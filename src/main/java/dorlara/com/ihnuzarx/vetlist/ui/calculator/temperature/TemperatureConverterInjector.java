/*
 * Dagger member injector that fills TemperatureConverterActivity's package-private presenter and
 * analytics fields from two providers. injectMembers calls the two static setters, presenter
 * first.
 */
package dorlara.com.ihnuzarx.vetlist.ui.calculator.temperature;

import dagger.MembersInjector;
import javax.inject.Provider;

import dorlara.com.ihnuzarx.vetlist.component.AnalyticsTracker;

public final class TemperatureConverterInjector
  implements MembersInjector<TemperatureConverterActivity>
{
  private final Provider<TemperatureConverterPresenter> presenterProvider;
  private final Provider<AnalyticsTracker> appComponentProvider;

  public TemperatureConverterInjector(Provider<TemperatureConverterPresenter> presenterProvider, Provider<AnalyticsTracker> appComponentProvider)
  {
    this.presenterProvider = presenterProvider;
    this.appComponentProvider = appComponentProvider;
  }

  @Override
  public void injectMembers(TemperatureConverterActivity instance)
  {
    // Each injection takes one value from each provider. The static setters can also be called
    // directly, which works because the target fields are package-private in this same package.
    injectPresenter(instance, presenterProvider.get());
    injectAppComponent(instance, appComponentProvider.get());
  }

  public static void injectPresenter(TemperatureConverterActivity instance, TemperatureConverterPresenter presenter)
  {
    instance.presenter = presenter;
  }

  public static void injectAppComponent(TemperatureConverterActivity instance, AnalyticsTracker appComponent)
  {
    instance.appComponent = appComponent;
  }

}
