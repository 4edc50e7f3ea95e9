/*
 * Turns card details into a payment token with the payment library's Client, sends the token's id
 * to the backend through apiService, and reports each outcome to the bound CreditCardView.
 * addCreditCard shows progress first. The token listener then either calls uploadToken or hides
 * progress and shows a failure message. uploadToken's Rx chain runs the request on the io
 * scheduler and delivers its results on the main thread. A view must be bound before
 * addCreditCard, because every step calls getIView().
 */
package dorlara.com.ihnuzarx.vetlist.ui.shop.cart;

import co.omise.android.Client;
import co.omise.android.TokenRequest;
import co.omise.android.TokenRequestListener;
import co.omise.android.models.Token;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.security.GeneralSecurityException;

import dorlara.com.ihnuzarx.vetlist.core.presenters.BasePresenter;
import dorlara.com.ihnuzarx.vetlist.core.services.APIService;
import dorlara.com.ihnuzarx.vetlist.core.services.RetrofitException;
import dorlara.com.ihnuzarx.vetlist.core.services.results.ServiceBaseErrorResponse;
import dorlara.com.ihnuzarx.vetlist.core.services.results.ServiceBaseSuccessResponse;

public class AddNewCreditCardPresenter extends BasePresenter<CreditCardView> {

  private APIService apiService;

  public AddNewCreditCardPresenter(APIService apiService) {
    this.apiService = apiService;
  }

  private void uploadToken(String token) {
    checkViewBind();
    apiService.getApi()
        .addOmiseCard(token)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer() {
          public void handleSuccess(ServiceBaseSuccessResponse response) {
            // Success only closes the screen; hiding the progress is left to onComplete, which
            // follows onNext.
            getIView().closeScreen(true);
          }

          @Override public void onSubscribe(Disposable d) {

          }

          @Override public void onNext(Object response) {
            handleSuccess((ServiceBaseSuccessResponse) response);
          }

          // The error body's message is shown when it parses. On IOException a stack trace is
          // printed and a generic failure message is shown, and hideProgress still runs either way.
          @Override public void onError(Throwable ex) {
            RetrofitException retrofitException = (RetrofitException) ex;
            try {
              ServiceBaseErrorResponse errorResponse =
                  retrofitException.getErrorBodyAs(ServiceBaseErrorResponse.class);
              getIView().showMessage(errorResponse.getError().getMessage());
            } catch (IOException e) {
              e.printStackTrace();
              getIView().showMessage("add new card unsuccessful\n please try again.");
            }
            getIView().hideProgress();
          }

          @Override public void onComplete() {
            getIView().hideProgress();
          }
        });
  }

  public void addCreditCard(String creditCard, String fullName, int expireMonth, int expireYear,
      String cvv) {
    getIView().showProgress();
    // The request fields are filled exactly as they were received, with no trimming or checks.
    TokenRequest card = new TokenRequest();
    card.number = creditCard;
    card.name = fullName;
    card.expirationMonth = expireMonth;
    card.expirationYear = expireYear;
    card.securityCode = cvv;

    Client client = null;
    try {
      client = new Client("pkey_test_placeholder");
      // The listener is the only path onward: on success it passes token.id to uploadToken, and on
      // failure it hides progress and shows the retry message.
      client.send(card, new TokenRequestListener() {
        @Override public void onTokenRequestSucceed(TokenRequest request, Token token) {
          uploadToken(token.id);
        }

        @Override public void onTokenRequestFailed(TokenRequest request, Throwable throwable) {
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
