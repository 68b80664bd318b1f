package in.syvavia.api.moneyTransfer;

import d.p;

import in.syvavia.api.ApiResponse;
import in.syvavia.helper.DebugLogger;
import in.syvavia.moneyTransfer.search.SenderResponseCallback;
import in.syvavia.userContent.AppMessages;

/**
 * Searches beneficiaries and reports the outcome through the SenderResponseCallback methods of
 * listener.
 */
public class BeneficiarySearchService {

    public SenderResponseCallback listener = null;
    /**
     * Holds only the latest search; a new search replaces it, but the earlier reply still reaches
     * listener.
     */
    d.c_2<ApiResponse> call;
    DebugLogger logger = new DebugLogger();

    public void searchBeneficiary(String request, String keyData){

        call = MoneyTransferApi.retrofit.a(MoneyTransferApi.class).searchBeneficiary(request,keyData);
        call.a(new d.e<ApiResponse>() {
            @Override
            public void a(d.c_2<ApiResponse> call, p<ApiResponse> response) {
                try{
                    if(response.a() == 200){
                        // SUCCESS with a body goes to handleSenderDetailsResponse and FAILURE with
                        // a body to handleSenderDetailsFailure. Any other status passes its own
                        // text to handleErrorAlert.
                        if(response.b().getStatus().equalsIgnoreCase("SUCCESS") && !response.b().getBody().equals("")){
                            logger.log("onResponseBody", response.b().getBody());
                             listener.handleSenderDetailsResponse(response.b().getBody());
                        }
                        else if(response.b().getStatus().equalsIgnoreCase("FAILURE") && !response.b().getBody().equals(""))
                            listener.handleSenderDetailsFailure(response.b().getBody());
                        else
                            listener.handleErrorAlert(response.b().getStatus());
                    }
                    else
                        listener.handleErrorAlert(AppMessages.SERVER_ERROR_MESSAGE);
                }catch(Exception e) { e.printStackTrace(); listener.handleErrorAlert(AppMessages.GENERIC_ERROR); }
            }

            // Connection failures also end in handleErrorAlert, with CONNECTION_ERROR in place of
            // a status.
            @Override
            public void a(d.c_2<ApiResponse> call, Throwable t) {
                logger.log("onFailure", t.getMessage());
                listener.handleErrorAlert(AppMessages.CONNECTION_ERROR);
            }
        });
    }
}
