/*
 * Drives ApiDispatcher directly, with a recording proxy in place of the electricity presenter, and
 * checks which presenter method each reply reaches and with what argument. The first test sends an
 * unreadable body to the shop server, then sends again with the server stopped. The second points
 * the dispatcher's apiService at a local HttpServer whose status and body are set before each
 * send. Every case expects exactly two calls: hideLoading, then one result call.
 */
package in.syvavia.api;

import static in.syvavia.AppTestSupport.waitFor;
import static in.syvavia.userContent.AppMessages.DEFAULT_MESSAGE;
import static in.syvavia.userContent.AppMessages.ERROR_MESSAGE;
import static in.syvavia.userContent.AppMessages.NOT_FOUND_MESSAGE;
import static in.syvavia.userContent.AppMessages.SERVER_ERROR_MESSAGE;
import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import in.syvavia.AppTestSupport;
import in.syvavia.recharge.electricity.ElectricityPresenter;

import java.net.InetSocketAddress;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shop.ShopServer;

/**
 * The rules the electricity screen rests on: how ApiDispatcher routes replies for the three
 * electricity names that the screen's own paths do not reach (see ElectricityFragmentTest).
 */
@RunWith(RobolectricTestRunner.class)
public class ApiDispatcherTest {

    /**
     * Filled by the proxy that send installs; cleared at the start of each send so a result holds
     * only that request's calls.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        AppTestSupport.server();
    }

    @Test
    public void unreadableRequestAndLostConnectionGiveTheNamesMessages() {
        // A live server that cannot read the body gives SERVER_ERROR_MESSAGE for Electricity.
        assertEquals(Arrays.asList("hideLoading", "onError:" + SERVER_ERROR_MESSAGE),
                send(new ApiDispatcher(), "Electricity"));
        ShopServer.stop();
        try {
            // With no server, the message is chosen by name: Electricity and ElectricityBillPay
            // give ERROR_MESSAGE, but ElectricityValidateBill gives DEFAULT_MESSAGE.
            assertEquals(Arrays.asList("hideLoading", "onError:" + ERROR_MESSAGE), send(new ApiDispatcher(), "Electricity"));
            assertEquals(Arrays.asList("hideLoading", "onError:" + ERROR_MESSAGE),
                    send(new ApiDispatcher(), "ElectricityBillPay"));
            assertEquals(Arrays.asList("hideLoading", "onError:" + DEFAULT_MESSAGE),
                    send(new ApiDispatcher(), "ElectricityValidateBill"));
        } finally {
            // Restarted in finally, so later tests have a server even when an assertion above
            // fails.
            AppTestSupport.server();
        }
    }

    /** Replies the shop's server never gives, from a server that answers with the reply set here. */
    @Test
    public void failureOtherStatusAndMissingServiceAreRoutedByName() throws Exception {
        // Slot 0 is the HTTP status and slot 1 the body. An array lets the handler see values
        // changed between sends.
        String[] reply = new String[2];
        // Port 0 lets the system pick a free port, which is read back below for the base URL.
        HttpServer fake = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        fake.createContext("/", exchange -> {
            byte[] body = reply[1].getBytes(StandardCharsets.UTF_8);
            // A length of -1 tells HttpServer there is no body, which is the case for the empty
            // 404 reply.
            exchange.sendResponseHeaders(Integer.parseInt(reply[0]), body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        fake.start();
        try {
            ApiDispatcher dispatcher = new ApiDispatcher();
            // Replaces only this dispatcher's service with one built from the shared Retrofit
            // setup under a new base URL. Retrofit requires that URL to end in "/".
            dispatcher.apiService = ApiService.retrofit.newBuilder().baseUrl("http://127.0.0.1:" + fake.getAddress().getPort() + "/")
                    .build().create(ApiService.class);
            reply[0] = "200";
            // A FAILURE status routes by name, each time carrying the Body: Electricity reaches
            // onElectricityFailed, ElectricityValidateBill reaches onViewBillResponse, and
            // ElectricityBillPay reaches onPayFailed.
            reply[1] = "{\"Status\":\"FAILURE\",\"Body\":\"no bill\"}";
            assertEquals(Arrays.asList("hideLoading", "onElectricityFailed:no bill"), send(dispatcher, "Electricity"));
            assertEquals(Arrays.asList("hideLoading", "onViewBillResponse:no bill"), send(dispatcher, "ElectricityValidateBill"));
            assertEquals(Arrays.asList("hideLoading", "onPayFailed:no bill"), send(dispatcher, "ElectricityBillPay"));
            // A Status that is not FAILURE (here PENDING) reaches onError carrying the Status text
            // itself, not the Body.
            reply[1] = "{\"Status\":\"PENDING\",\"Body\":\"queued\"}";
            assertEquals(Arrays.asList("hideLoading", "onError:PENDING"), send(dispatcher, "ElectricityBillPay"));
            // HTTP 404 with an empty body maps to NOT_FOUND_MESSAGE.
            reply[0] = "404";
            reply[1] = "";
            assertEquals(Arrays.asList("hideLoading", "onError:" + NOT_FOUND_MESSAGE), send(dispatcher, "Electricity"));
        } finally {
            fake.stop(0);
        }
    }

    /** Sends an unreadable request under the name; returns the calls the presenter got. */
    private List<String> send(ApiDispatcher dispatcher, String name) {
        calls.clear();
        // A new proxy on each send records the method name and first argument. Returning null
        // suits the presenter's void methods.
        dispatcher.electricityHandler = (ElectricityPresenter) Proxy.newProxyInstance(
                ElectricityPresenter.class.getClassLoader(), new Class<?>[]{ElectricityPresenter.class},
                (proxy, method, args) -> {
                    calls.add(method.getName() + (args == null ? "" : ":" + args[0]));
                    return null;
                });
        // The third argument is the name that selects both the endpoint and which presenter
        // methods the reply reaches.
        dispatcher.sendRequest("garbage", "key", name);
        waitFor(name + " reply", () -> calls.size() == 2);
        // A copy, so the next send's clear cannot change a result already returned.
        return new ArrayList<>(calls);
    }
}
