/*
 * One class serves several unrelated roles, picked by kind, and stores its state in two untyped
 * slots, value and extra. In the file-lock role, acquire takes an exclusive lock on a file in the
 * app's files directory and returns it, or null on failure. The caller later calls release. The
 * other roles combine two provider factories, expose a name or a concurrent map, split a sequence
 * through a stored splitter, or forward a name and payload to a listener.
 */
package app.platform;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.internal.ads.c51;
import com.google.android.gms.internal.ads.ds1;
import com.google.android.gms.internal.ads.ed2;
import com.google.android.gms.internal.ads.fd2;
import com.google.android.gms.internal.ads.hm1;
import com.google.android.gms.internal.ads.jm1;
import com.google.android.gms.internal.ads.kg1;
import com.google.android.gms.internal.ads.ou;
import com.google.android.gms.internal.ads.pg1;
import com.google.android.gms.internal.ads.q60;
import com.google.android.gms.internal.ads.sp;
import com.google.android.gms.internal.ads.wm1;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import components.ConfigHolder;
import components.ContextProvider;
import components.ProviderImpl;
import providers.ProviderFactory;
import wrappers.Callback;
import wrappers.LockWrapper;
import policies.DefaultPolicy;
import adapters.CallbackAdapter;

public final class CrossProcessLock implements ds1, c51, ProviderFactory {
    // Selects which of the combined roles this instance serves.
    public final int kind;
    /**
     * The meaning of extra and value depends on kind. A lock from acquire keeps its FileLock here
     * and its FileChannel in value.
     */
    public Object extra;
    public Object value;

    /**
     * Differs from the next constructor only in argument order, so callers must match slot
     * positions exactly.
     */
    public CrossProcessLock(Object value, Object extra, int kind) {
        this.kind = kind;
        this.value = value;
        this.extra = extra;
    }

    public CrossProcessLock(Object extra, int kind, Object value) {
        this.kind = kind;
        this.extra = extra;
        this.value = value;
    }

    /**
     * Kind 5 leaves both slots null. Every other kind starts with an empty concurrent map, which
     * getEntries returns, and a zero counter.
     */
    public CrossProcessLock(int kind) {
        this.kind = kind;
        if (kind != 5) {
            this.value = new ConcurrentHashMap<>();
            this.extra = new AtomicInteger(0);
        }
    }

    /**
     * Kind 4 keeps the splitter in extra for iterate, with value preset to a fixed default.
     */
    public CrossProcessLock(wm1 splitter) {
        this.kind = 4;
        jm1 defaultValue = jm1.q;
        this.extra = splitter;
        this.value = defaultValue;
    }

    /**
     * Kind 7 sets only extra, which getName returns.
     */
    public CrossProcessLock(String name) {
        this.kind = 7;
        this.extra = name;
    }

    public CrossProcessLock(ed2 primary, ou secondary) {
        this.kind = 6;
        this.value = primary;
        this.extra = secondary;
    }

    /**
     * Kind 2 keeps the name and payload that h passes to a listener.
     */
    public CrossProcessLock(String name, sp payload) {
        this.kind = 2;
        this.value = name;
        this.extra = payload;
    }

    /**
     * Blocks until the exclusive lock is held. Returns null if it cannot be taken, so callers must
     * check before calling release.
     */
    public static CrossProcessLock acquire(Context context) {
        FileChannel fileChannel = null;
        FileLock fileLock = null;
        try {
            File file = new File(context.getFilesDir(), "generatefid.lock");
            RandomAccessFile randomAccessFile = new RandomAccessFile(file, "rw");
            fileChannel = randomAccessFile.getChannel();
            // Throws OverlappingFileLockException if this JVM already holds or awaits a lock on
            // the same file.
            fileLock = fileChannel.lock();
            // Kind 10, with the channel in value and the lock in extra, matching the casts in
            // release.
            CrossProcessLock crossProcessLock = new CrossProcessLock(fileChannel, fileLock, 10);
            return crossProcessLock;
        }

        catch (IOException | Error | OverlappingFileLockException e) {
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e);

            // Undoes whatever was set up before the failure: the lock first, then the channel.
            // Errors during cleanup are dropped.
            if (fileLock != null) {
                try {
                    fileLock.release();
                } catch (IOException ignored) {
                }
            }

            if (fileChannel != null) {
                try {
                    fileChannel.close();
                } catch (IOException ignored) {
                }
            }

            return null;
        }
    }

    public static CrossProcessLock createDefault() {
        // Resolves to the (extra, kind, value) constructor, so the wrapper goes in extra and the
        // policy in value.
        return new CrossProcessLock(new LockWrapper((Callback) null), 1, new DefaultPolicy());
    }

    public static CrossProcessLock fromCallback(hm1 source) {
        // The only one-argument constructor that fits an adapter is the splitter one, so the
        // result has kind 4.
        return new CrossProcessLock(new CallbackAdapter(13, source));
    }

    /**
     * Valid only on an instance from acquire. Any other kind fails the casts with
     * ClassCastException.
     */
    public final void release() {
        try {
            ((FileLock) this.extra).release();
            ((FileChannel) this.value).close();
        } catch (IOException e) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
        }
    }

    @Override
    public final Object createProvider() {
        // Value must be a ContextProvider and extra a factory that produces a ConfigHolder.
        Context context = ((ContextProvider) ((ProviderFactory) this.value)).createProvider();
        Object obj = ((ProviderFactory) this.extra).createProvider();
        return new ProviderImpl(context, (ConfigHolder) obj);
    }

    public final String getName() {
        return (String) this.extra;
    }

    public final Map getEntries() {
        return (Map) this.value;
    }

    @Override
    public final void g(Object result) {
        fd2 response = (fd2) result;
    }

    @Override
    public final void h(Object listener) {
        // Only kind 2 forwards its stored name and payload. Every other kind ignores the listener.
        switch (this.kind) {
            case 2:
                ((q60) listener).W0((String) this.value, (sp) this.extra);
                break;
        }
    }

    public final Iterator iterate(CharSequence sequence) {
        // Needs a kind-4 instance and passes itself to the splitter along with the sequence.
        return ((wm1) this.extra).i(this, sequence);
    }

    @Override
    public final void w(Throwable th) {
        // Kind 2 ignores the failure. Every other kind treats value as the owner and extra as the
        // task, passes the throwable and then false to the task, and hands the task to the owner.
        switch (this.kind) {
            case 2:
                return;
            default:
                pg1 owner = (pg1) this.value;
                kg1 task = (kg1) this.extra;
                task.o0(th);
                task.m0(false);
                owner.a(task);
                return;
        }
    }
}
