package unnamed;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

import net.syronix.channels.PushJobService;
import net.syronix.channels.PushMessageService;
import net.syronix.metatrader4.notification.FCMService;

/**
 * The Hilt component of one service; each injected service casts its component to this type.
 */
public abstract class ServiceComponentBase implements ServiceComponent, GeneratedComponent {
    /**
     * Each service calls the method for its own class; a new injected service needs its own method
     * here.
     */
    public abstract void injectPushJobService(PushJobService service);

    public abstract void injectFCMService(FCMService service);

    public abstract void injectPushMessageService(PushMessageService service);
}
