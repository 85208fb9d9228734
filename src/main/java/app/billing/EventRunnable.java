/*
 * Bundles a target, an argument and a kind, and on run does the step that kind selects. The steps
 * are: delivering a billing result to the purchase update listener, notifying a success listener,
 * queueing an item, running a delayed task off the main thread, or setting or removing a
 * conditional user property. The others tell the measurement service that measurement is enabled,
 * bring up the measurement manager's upload components, or pass an asset pack state to an
 * observer. Each case casts the two objects to the types it expects, so a kind paired with the
 * wrong objects fails with ClassCastException.
 */
package app.billing;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.b8_2;
import com.google.android.gms.internal.ads.p7_2;
import com.google.android.gms.internal.ads.zx0;
import com.google.android.play.core.assetpacks.AssetPackState;

import gms.AppMetadata;
import gms.ConditionalProperty;
import gms.ConfigProvider;
import gms.DelayedTask;
import gms.EventStore;
import gms.MeasurementConfig;
import gms.MeasurementDatabase;
import gms.MeasurementLogger;
import gms.MeasurementManager;
import gms.MeasurementRuntime;
import gms.MeasurementServiceApi;
import gms.MeasurementServiceImpl;
import gms.ScheduledComponent;
import gms.ServiceConnector;
import gms.SessionStore;
import gms.StoredLong;
import gms.UploadScheduler;
import gms.UploadState;
import gms.UploadTrigger;
import gms.Uploader;

/**
 * Runs one of several small event handlers, selected by {@code kind}.
 */
public final class EventRunnable implements Runnable {
    public final Object target;

    public final Object argument;

    public final int kind;

    public EventRunnable(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Takes the argument before the target; the fields end up the same as with the other
     * constructor.
     */
    public EventRunnable(Object argument, Object target, int kind) {
        this.kind = kind;
        this.argument = argument;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                com.android.billingclient.api.a_2 client = (com.android.billingclient.api.a_2) this.target;
                // The receiver is cast before the null check, so a receiver of another type throws
                // here even when no listener exists.
                PurchaseUpdateListener listener = ((ListenerReceiver) client.t.receiver).listener;
                BroadcastManager manager = client.t;
                if (listener != null) {
                    ((ListenerReceiver) manager.receiver).listener.onPurchaseUpdate((com.android.billingclient.api.c_2) this.argument, null);
                    return;
                }
                int flags = ListenerReceiver.receiverFlags;
                ((ListenerReceiver) manager.receiver).getClass();
                // Without a listener the result is only logged, then lost.
                com.google.android.gms.internal.play_billing.t_2.e("BillingClient", "No valid listener is set in BroadcastManager");
                return;
            // Java allows default before other cases. Kind 1 and every kind outside 0 to 7 come
            // here, not only values past the last case.
            default:
                synchronized (((playtasks.SuccessDispatcher) this.argument).lock) {
                    if (((playtasks.SuccessDispatcher) this.argument).listener != null) {
                        ((playtasks.SuccessDispatcher) this.argument).listener.onSuccess(((zx0) this.target).c());
                    }
                }
                return;
            case 2:
                try {
                    ((p7_2) this.argument).r.put((b8_2) this.target);
                    return;
                } catch (InterruptedException unused) {
                    Thread.currentThread().interrupt();
                    return;
                }
            // prepare() runs on every pass. When the runnable is re-posted from the main thread,
            // it is called again on the scheduler's thread before the task itself.
            case 3:
                ((ScheduledComponent) this.target).prepare();
                // on the main thread the task is handed to the scheduler instead
                if (threads.ThreadChecks.isMainThread()) {
                    ((ScheduledComponent) this.target).getScheduler().post(this);
                    return;
                }
                // The stamp is read and then cleared, so the task runs only once per stamp. A
                // stamp of 1500 is cleared to 0 and the task executes; a second run without a new
                // stamp finds 0 and returns.
                boolean wasScheduled = ((DelayedTask) this.argument).scheduledAt != 0;
                ((DelayedTask) this.argument).scheduledAt = 0L;
                if (wasScheduled) {
                    ((DelayedTask) this.argument).execute();
                    return;
                }
                return;
            case 4:
                MeasurementServiceImpl serviceImpl = (MeasurementServiceImpl) this.argument;
                // The manager is started before any property lookup. Both branches then need a
                // non-null appId and do nothing when no app with that id is known.
                serviceImpl.manager.ensureStarted();
                ConditionalProperty property = (ConditionalProperty) this.target;
                // A user attribute with a null value removes the conditional property; any other
                // value sets it.
                if (property.userAttribute.getValue() == null) {
                    MeasurementManager propertyManager = serviceImpl.manager;
                    propertyManager.getClass();
                    String appId = property.appId;
                    common.Checks.checkNotNull(appId);
                    AppMetadata app = propertyManager.findApp(appId);
                    if (app != null) {
                        propertyManager.removeConditionalProperty(property, app);
                    }
                } else {
                    MeasurementManager propertyManager = serviceImpl.manager;
                    propertyManager.getClass();
                    String appId = property.appId;
                    common.Checks.checkNotNull(appId);
                    AppMetadata app = propertyManager.findApp(appId);
                    if (app != null) {
                        propertyManager.setConditionalProperty(property, app);
                    }
                }
                return;
            case 5:
                ServiceConnector connector = (ServiceConnector) this.argument;
                MeasurementServiceApi service = connector.service;
                // Without a connected service nothing is sent and only an error is logged.
                if (service == null) {
                    MeasurementLogger logger = connector.runtime.logger;
                    MeasurementRuntime.checkLogger(logger);
                    logger.errors.log("Failed to send measurementEnabled to service");
                    return;
                }
                try {
                    common.Checks.checkNotNull((AppMetadata) this.target);
                    service.sendMeasurementEnabled((AppMetadata) this.target);
                    ((ServiceConnector) this.argument).onServiceCallComplete();
                    return;
                } catch (RemoteException e) {
                    MeasurementLogger errorLogger = connector.runtime.logger;
                    MeasurementRuntime.checkLogger(errorLogger);
                    errorLogger.errors.log(e, "Failed to send measurementEnabled to the service");
                    return;
                }
            case 6:
                MeasurementManager measurementManager = (MeasurementManager) this.argument;
                // Setup must happen on the scheduler's thread. Each component below is created,
                // initialized and stored on the manager in this order, and the config provider is
                // attached before UploadState is built.
                measurementManager.getScheduler().checkOnThread();
                measurementManager.uploadTrigger = new UploadTrigger(measurementManager);
                MeasurementDatabase database = new MeasurementDatabase(measurementManager);
                database.initialize();
                measurementManager.database = database;
                MeasurementConfig config = measurementManager.getConfig();
                ConfigProvider configProvider = measurementManager.configProvider;
                common.Checks.checkNotNull(configProvider);
                config.provider = configProvider;
                UploadState uploadState = new UploadState(measurementManager);
                uploadState.initialize();
                measurementManager.uploadState = uploadState;
                EventStore eventStore = new EventStore(measurementManager);
                eventStore.initialize();
                measurementManager.eventStore = eventStore;
                SessionStore sessionStore = new SessionStore(measurementManager);
                sessionStore.initialize();
                measurementManager.sessionStore = sessionStore;
                UploadScheduler uploadScheduler = new UploadScheduler(measurementManager);
                uploadScheduler.initialize();
                measurementManager.uploadScheduler = uploadScheduler;
                measurementManager.uploader = new Uploader(measurementManager);
                // A count mismatch is only logged; setup continues and the manager is marked
                // initialized either way.
                if (measurementManager.componentsInitialized != measurementManager.componentsExpected) {
                    measurementManager.getLogger().errors.log(measurementManager.componentsInitialized, measurementManager.componentsExpected, "Not all upload components initialized");
                }
                measurementManager.initialized = true;
                measurementManager.getScheduler().checkOnThread();
                MeasurementDatabase openedDatabase = measurementManager.database;
                // The database must be present before prepare() is called on it.
                MeasurementManager.checkInitialized(openedDatabase);
                openedDatabase.prepare();
                // The start time is recorded once. A stored 0 is replaced by the current
                // wall-clock millis, and any nonzero value is kept on later runs.
                if (measurementManager.uploadState.startTime.get() == 0) {
                    StoredLong startTime = measurementManager.uploadState.startTime;
                    ((util.WallClock) measurementManager.getClock()).getClass();
                    // The clock is only null-checked through getClass(); the time itself comes
                    // from System.currentTimeMillis().
                    startTime.set(System.currentTimeMillis());
                }
                // Processing starts only after every component is in place and the database is
                // prepared.
                measurementManager.startProcessing();
                return;
            // Forwards the asset pack state unchanged to the observer.
            case 7:
                ((assetpacks.StateObserver) this.target).onStateChanged((AssetPackState) this.argument);
                return;
        }
    }
}
