package dorlara.com.ihnuzarx.vetlist.ui.calculator.temperature;

import dorlara.com.ihnuzarx.vetlist.component.AnalyticsTracker;

/**
 * The static setters write package-private fields, so those activity fields must not become
 * private.
 */
public final class TemperatureConverterInjector
  implements b.a_2<TemperatureConverterActivity>
{

  public static void injectPresenter(TemperatureConverterActivity instance, TemperatureConverterPresenter presenter)
  {
    instance.presenter = presenter;
  }

  public static void injectAppComponent(TemperatureConverterActivity instance, AnalyticsTracker appComponent)
  {
    instance.appComponent = appComponent;
  }

}
