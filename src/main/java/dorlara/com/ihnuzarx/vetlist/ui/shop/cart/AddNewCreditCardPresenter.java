package dorlara.com.ihnuzarx.vetlist.ui.shop.cart;

import io.a.g_2;

import java.io.IOException;
import java.security.GeneralSecurityException;

import dorlara.com.ihnuzarx.vetlist.core.presenters.BasePresenter;
import dorlara.com.ihnuzarx.vetlist.core.services.APIService;
import dorlara.com.ihnuzarx.vetlist.core.services.RetrofitException;
import dorlara.com.ihnuzarx.vetlist.core.services.results.ServiceBaseErrorResponse;
import dorlara.com.ihnuzarx.vetlist.core.services.results.ServiceBaseSuccessResponse;

/**
 * Two stages: addCreditCard hands the card to co.omise.android code, and its success callback
 * passes a value to uploadToken, which calls addOmiseCard.
 */
public class AddNewCreditCardPresenter extends BasePresenter<CreditCardView> {

  private APIService apiService;

  public AddNewCreditCardPresenter(APIService apiService) {
    this.apiService = apiService;
  }

  private void uploadToken(String token) {
    checkViewBind();
    apiService.getApi()
        .addOmiseCard(token)
        .b(io.a.g.a_2.b())
        .a(io.a.a.b.a_2.a())
        .b(new g_2() {
          public void handleSuccess(ServiceBaseSuccessResponse response) {
            getIView().closeScreen(true);
          }

          @Override public void onSubscribe(io.a.b.b_2 d) {

          }

          @Override public void onNext(Object response) {
            handleSuccess((ServiceBaseSuccessResponse) response);
          }

          // The error body's message is shown when it parses. On IOException only a stack trace is
          // printed, and hideProgress still runs either way.
          @Override public void onError(Throwable ex) {
            RetrofitException retrofitException = (RetrofitException) ex;
            try {
              ServiceBaseErrorResponse errorResponse =
                  retrofitException.getErrorBodyAs(ServiceBaseErrorResponse.class);
              getIView().showMessage(errorResponse.getError().getMessage());
            } catch (IOException e) {
              e.printStackTrace();
            }
            getIView().hideProgress();
          }

          // On success, closeScreen runs in onNext, before this hides progress.
          @Override public void onComplete() {
            getIView().hideProgress();
          }
        });
  }

  public void addCreditCard(String creditCard, String fullName, int expireMonth, int expireYear,
      String cvv) {
    // Progress shows before any work. Each failure path below hides it, and success hides it in
    // uploadToken's onComplete.
    getIView().showProgress();
    co.omise.android.f_2 card = new co.omise.android.f_2();
    card.b = creditCard;
    card.a = fullName;
    card.c = expireMonth;
    card.d = expireYear;
    card.e = cvv;

    co.omise.android.c_2 client = null;
    try {
      // A GeneralSecurityException here gets the same handling and message as the failure
      // callback.
      client = new co.omise.android.c_2("pkey_test_placeholder");
      client.a(card, new co.omise.android.g() {
        @Override public void a(co.omise.android.f_2 request, co.omise.android.a.e_2 token) {
          uploadToken(token.l);
        }

        @Override public void a(co.omise.android.f_2 request, Throwable throwable) {
          getIView().hideProgress();
          getIView().showMessage("add new card unsuccessful\n please try again.");
        }
      });
    } catch (GeneralSecurityException e) {
      e.printStackTrace();
      getIView().hideProgress();
      getIView().showMessage("add new card unsuccessful\n please try again.");
    }
  }
}
