/*
 * Lists the screens that take part in member injection for the activity-level scope, as one inject
 * overload per activity or fragment class across article, authorization, calculator, drug
 * handbook, product, notification, profile and shop packages. The interface is marked with the
 * PerActivity scope annotation from the core injection package. A screen calls the overload that
 * matches its own class to receive its injected members, so adding a screen that needs injection
 * means adding an overload here with that exact type.
 */
package dorlara.com.ihnuzarx.vetlist.di;

import dorlara.com.ihnuzarx.vetlist.core.injection.PerActivity;
import dorlara.com.vetlist.ui.WebViewActivity;
import dorlara.com.ihnuzarx.vetlist.ui.article.ArticleListFragment;
import dorlara.com.ihnuzarx.vetlist.ui.article.ArticleMainFragment;
import dorlara.com.ihnuzarx.vetlist.ui.article.ContentReadActivity;
import dorlara.com.ihnuzarx.vetlist.ui.authorize.SignInActivity;
import dorlara.com.ihnuzarx.vetlist.ui.authorize.SignUpActivity;
import dorlara.com.ihnuzarx.vetlist.ui.authorize.profile.SignUpFragment;
import dorlara.com.app.vetlist.ui.calculator.CalculatorFragment;
import dorlara.com.app.vetlist.ui.calculator.dose.DoseCalculatorActivity;
import dorlara.com.ihnuzarx.vetlist.ui.calculator.temperature.TemperatureConverterActivity;
import dorlara.com.ihnuzarx.vetlist.ui.calculator.weight.WeightConverterActivity;
import dorlara.com.ihnuzarx.vetlist.ui.drughandbook.DrugListFragment;
import dorlara.com.ihnuzarx.vetlist.ui.drughandbook.drugread.DetailFragment;
import dorlara.com.ihnuzarx.vetlist.ui.drughandbook.drugread.DoseCommentActivity;
import dorlara.com.ihnuzarx.vetlist.ui.drughandbook.drugread.DrugReadActivity;
import dorlara.com.ihnuzarx.vetlist.ui.drughandbook.drugread.DrugReadFragment;
import dorlara.com.ihnuzarx.vetlist.ui.mainscreen.MainActivity;
import dorlara.com.ihnuzarx.vetlist.ui.more.MoreFragment;
import dorlara.com.ihnuzarx.vetlist.ui.more.about.AboutActivity;
import dorlara.com.ihnuzarx.vetlist.ui.more.continuingeducation.VetCeActivity;
import dorlara.com.ihnuzarx.vetlist.ui.more.contactus.ContactUsActivity;
import dorlara.com.ihnuzarx.vetlist.ui.more.notification.NotificationSettingsActivity;
import dorlara.com.ihnuzarx.vetlist.ui.more.profile.BuyerRegisterActivity;
import dorlara.com.ihnuzarx.vetlist.ui.more.profile.ProfileActivity;
import dorlara.com.ihnuzarx.vetlist.ui.more.profile.details.ProfileDetailsFragment;
import dorlara.com.ihnuzarx.vetlist.ui.notification.NotificationActivity;
import dorlara.com.ihnuzarx.vetlist.ui.notification.NotificationListFragment;
import dorlara.com.ihnuzarx.vetlist.ui.product.ProductCategoryActivity;
import dorlara.com.ihnuzarx.vetlist.ui.product.ProductCategoryFilterActivity;
import dorlara.com.ihnuzarx.vetlist.ui.product.ProductCompanyActivity;
import dorlara.com.ihnuzarx.vetlist.ui.product.ProductCompanyListFragment;
import dorlara.com.ihnuzarx.vetlist.ui.product.ProductDetailFragment;
import dorlara.com.ihnuzarx.vetlist.ui.product.ProductListFragment;
import dorlara.com.ihnuzarx.vetlist.ui.product.ProductSearchActivity;
import dorlara.com.ihnuzarx.vetlist.ui.shop.ProductShopReadActivity;
import dorlara.com.ihnuzarx.vetlist.ui.shop.ShopProductListFragment;
import dorlara.com.ihnuzarx.vetlist.ui.shop.ShopSetListActivity;
import dorlara.com.ihnuzarx.vetlist.ui.shop.ShopSetReadActivity;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.AddNewCreditCardActivity;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.CartActivity;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.CheckoutByTransferSlipActivity;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.ShippingAddressActivity;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.transfer.CartFragment;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.transfer.PaymentFragment;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.transfer.PaymentFragment2;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.transfer.ShippingAddressFragment;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.transfer.SummaryFragment;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.transfer.TransferSlipFragment;
import dorlara.com.ihnuzarx.vetlist.ui.shop.order.OrderListActivity;
import dorlara.com.ihnuzarx.vetlist.ui.shop.order.OrderReadActivity;

/**
 * Every one of the fifty methods shares the name inject, so Java picks the overload from the
 * static type of the argument. A screen with no overload of its own fails to compile unless its
 * type is assignable to one that is listed.
 */
@PerActivity
public interface ActivityComponent {
   /**
    * The parameter name differs from the camel-case pattern used by the other overloads, but only
    * the parameter type matters for choosing the overload.
    */
   void inject(DrugListFragment inject);
   /**
    * Article screens start here; the list and main fragments each need their own overload, even
    * when they sit side by side in one package.
    */
   void inject(ArticleListFragment articleListFragment);
   void inject(ArticleMainFragment articleMainFragment);
   void inject(VetCeActivity vetCeActivity);
   void inject(ContentReadActivity contentReadActivity);
   /**
    * The calculator group is spread out: the dose and temperature screens have their overloads
    * further down rather than next to this fragment and the weight converter.
    */
   void inject(CalculatorFragment calculatorFragment);
   void inject(WeightConverterActivity weightConverterActivity);
   void inject(MainActivity mainActivity);
   /**
    * Sign-in and sign-up activities, plus the profile sign-up fragment listed below, each need a
    * separate overload because they are distinct types.
    */
   void inject(SignInActivity signInActivity);
   void inject(SignUpActivity signUpActivity);
   void inject(ProfileActivity profileActivity);
   void inject(ProfileDetailsFragment profileDetailsFragment);
   void inject(SignUpFragment signUpFragment);
   void inject(MoreFragment moreFragment);
   void inject(AboutActivity aboutActivity);
   /**
    * Card entry from the shop cart package is declared here, among the profile and about screens,
    * not with the other cart screens.
    */
   void inject(AddNewCreditCardActivity addNewCreditCardActivity);
   void inject(DrugReadFragment drugReadFragment);
   void inject(DetailFragment detailFragment);
   void inject(DoseCalculatorActivity doseCalculatorActivity);
   void inject(TemperatureConverterActivity temperatureConverterActivity);
   void inject(DoseCommentActivity doseCommentActivity);
   void inject(WebViewActivity webViewActivity);
   /**
    * Product-information screens: the category, search and filter activities and the list, detail
    * and company fragments are each injected on their own.
    */
   void inject(ProductCategoryActivity productCategoryActivity);
   void inject(ProductSearchActivity productSearchActivity);
   void inject(ProductCategoryFilterActivity productCategoryFilterActivity);
   void inject(ProductListFragment productListFragment);
   void inject(ProductDetailFragment productDetailFragment);
   void inject(ProductCompanyListFragment productCompanyListFragment);
   void inject(ProductCompanyActivity productCompanyActivity);
   /**
    * Notification fragment and activity both appear, so each can receive members on its own even
    * when one hosts the other.
    */
   void inject(NotificationListFragment notificationListFragment);
   void inject(NotificationActivity notificationActivity);
   void inject(ContactUsActivity contactUsActivity);
   void inject(ProductShopReadActivity productShopReadActivity);
   /**
    * The first payment fragment is listed here, while PaymentFragment2 comes later; both are
    * distinct types and each needs its own overload.
    */
   void inject(PaymentFragment paymentFragment);
   void inject(ShippingAddressActivity shippingAddressActivity);
   void inject(NotificationSettingsActivity notificationSettingsActivity);
   void inject(ShippingAddressFragment shippingAddressFragment);
   void inject(DrugReadActivity drugReadActivity);
   void inject(BuyerRegisterActivity buyerRegisterActivity);
   void inject(ShopProductListFragment shopProductListFragment);
   void inject(ShopSetListActivity shopSetListActivity);
   void inject(ShopSetReadActivity shopSetReadActivity);
   /**
    * Transfer-slip checkout screens: the fragment, its host activity, the cart activity and the
    * summary and cart fragments each have an overload.
    */
   void inject(TransferSlipFragment transferSlipFragment);
   void inject(CheckoutByTransferSlipActivity checkoutByTransferSlipActivity);
   void inject(CartActivity cartActivity);
   void inject(SummaryFragment summaryFragment);
   void inject(CartFragment cartFragment);
   void inject(PaymentFragment2 paymentFragment2);
   /**
    * Order list and order detail activities finish the list; new screens can be added anywhere,
    * since the order of the overloads has no effect.
    */
   void inject(OrderListActivity orderListActivity);
   void inject(OrderReadActivity orderReadActivity);

}
