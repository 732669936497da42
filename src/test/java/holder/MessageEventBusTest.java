package holder;

import static org.junit.Assert.assertEquals;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageEventBusTest {
    public static class Receiver {
        MessageEvent received;

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onMessageEvent(MessageEvent event) {
            received = event;
        }
    }

    @Test
    public void postedEventReachesTheSubscriber() {
        Receiver receiver = new Receiver();
        EventBus.getDefault().register(receiver);
        MessageEvent event = new MessageEvent();
        event.count = 6;
        event.value = 42;
        EventBus.getDefault().post(event);
        EventBus.getDefault().unregister(receiver);
        assertEquals(6, receiver.received.count);
        assertEquals(42, receiver.received.value);
    }
}
