/*
 * Supplies a color int computed from the context through b_2.a with g_2.colorPrimary. Id 1 returns
 * that color unchanged, and id 0 returns the same red, green and blue with a low alpha. Any other
 * id throws NullPointerException.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;

import c.a.a.d.b_2;
import c.a.a.g_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PrimaryTintLambda extends Lambda implements Function0 {
    public final int $id;
    public final Object $context;

    @Override
    public final Object invoke() {
        switch (this.$id) {
            case 0:
                int color = b_2.a(b_2.a, (Context) this.$context, (Integer) null, Integer.valueOf(g_2.colorPrimary), (Function0) null, 10);
                // primary color at 12% opacity
                float f = 0.12f;
                // Alpha is (int) (0.12 * 255), which truncates 30.6 to 30, and the source color's
                // own alpha is dropped.
                return Integer.valueOf(Color.argb((int) (f * ((float) 255)), Color.red(color), Color.green(color), Color.blue(color)));
            case 1:
                return Integer.valueOf(b_2.a(b_2.a, (Context) this.$context, (Integer) null, Integer.valueOf(g_2.colorPrimary), (Function0) null, 10));
            default:
                throw null;
        }
    }

    public PrimaryTintLambda(int i, Object obj) {
        super(0);
        this.$id = i;
        this.$context = obj;
    }
}
