/*
 * A no-argument Kotlin function, used as the initializer of InterstitialAdHelper's lazy field,
 * that returns RemoteConfig.getInstance() and throws from the null check if that is null.
 */
package ads;

import kotlin.jvm.internal.Intrinsics;
import config.RemoteConfig;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RemoteConfigFactory extends Lambda implements Function0 {
    public static final RemoteConfigFactory INSTANCE = new RemoteConfigFactory(0);

    @Override
    public final Object invoke() {
        RemoteConfig instance = RemoteConfig.getInstance();
        Intrinsics.checkNotNullExpressionValue(instance, "getInstance()");
        return instance;
    }

    public RemoteConfigFactory(int arity) {
        super(arity);
    }
}
