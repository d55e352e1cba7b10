package registry;

import android.os.Handler;
import android.os.Message;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Routes taxi order pushes to the screens that registered a Handler for them, keyed by the
 * screen's class name. The pushed order number travels as the message's obj.
 */
public class HandlerRegistry {

    private static final Map<String, Handler> orderHandlers = new LinkedHashMap<>();
    private static final Map<String, Handler> newOrderHandlers = new LinkedHashMap<>();

    /** Handler for an order that has gone into progress. */
    public static synchronized void registerOrderHandler(String name, Handler handler) {
        orderHandlers.put(name, handler);
    }

    /** Handler for a new order waiting for the driver's confirmation. */
    public static synchronized void registerNewOrderHandler(String name, Handler handler) {
        newOrderHandlers.put(name, handler);
    }

    public static synchronized void unregister(String name) {
        orderHandlers.remove(name);
        newOrderHandlers.remove(name);
    }

    public static synchronized void handleWaitingOrder(String orderNo) {
        send(newOrderHandlers, orderNo);
    }

    public static synchronized void handleOngoingOrder(String orderNo) {
        send(orderHandlers, orderNo);
    }

    private static void send(Map<String, Handler> handlers, String orderNo) {
        for (Handler handler : handlers.values()) {
            Message message = handler.obtainMessage();
            message.obj = orderNo;
            handler.sendMessage(message);
        }
    }
}
