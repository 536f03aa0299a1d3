/*
 * Resolves a list of intents only when called. Each intent is passed to IntentResolver.resolve
 * with the stored context. All results are joined in input order, and the combined list comes back
 * wrapped in an Observable that emits it once.
 */
package o;

import android.content.Context;
import android.content.Intent;

import com.pspdfkit.internal.ik;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

public final class ResolveIntentsCallable implements Callable {


    private List intents;
    private Context context;

    @Override
    public final Object call() {
        Context context = this.context;
        List list = this.intents;
        ik.a(context, "context");
        ik.a((Object) list, "intents");
        Collection arrayList = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            arrayList.addAll(IntentResolver.resolve(context, (Intent) it.next()));
        }
        // An empty intents list gives an Observable that emits one empty list.
        return Observable.just((List) arrayList);
    }

    public ResolveIntentsCallable(Context context, List list) {
        this.context = context;
        this.intents = list;
    }
}
