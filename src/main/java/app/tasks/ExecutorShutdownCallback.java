/*
 * Wraps a load callback so the owning thread pool is shut down once loading ends. Each outcome
 * goes to the delegate first, and the executor is then shut down in a finally block, even if the
 * delegate throws.
 */
package app.tasks;

import app.billing.LoadCallback;

import glyphs.GlyphRepository;

import java.util.concurrent.ThreadPoolExecutor;

public final class ExecutorShutdownCallback extends LoadCallback {
    public final LoadCallback delegate;
    public final ThreadPoolExecutor executor;

    public ExecutorShutdownCallback(LoadCallback delegate, ThreadPoolExecutor executor) {
        this.delegate = delegate;
        this.executor = executor;
    }

    @Override
    public final void onFailed(Throwable throwable) {
        try {
            this.delegate.onFailed(throwable);
        } finally {
            this.executor.shutdown();
        }
    }

    @Override
    public final void onLoaded(GlyphRepository metadataRepo) {
        try {
            this.delegate.onLoaded(metadataRepo);
        } finally {
            this.executor.shutdown();
        }
    }
}
