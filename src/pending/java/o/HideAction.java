/*
 * Describes an annotation action that hides or shows a list of targets, and turns those targets
 * into document annotations. Targets with an empty name from a() are resolved by their c() values
 * through the annotation provider. Named targets are matched against form elements, but only while
 * uf.j().i() is true. Results come from a cache when setCachedAnnotations has filled it. Otherwise
 * they are collected fresh on each call.
 */
package o;

import android.text.TextUtils;

import com.pspdfkit.annotations.actions.ActionType;
import com.pspdfkit.internal.uf;
import com.pspdfkit.internal.v;
import com.pspdfkit.internal.v1;

import io.reactivex.Observable;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

public final class HideAction extends AnnotationAction {
    public final boolean shouldHide;
    public final List<v1> targets;
    private List<BaseAnnotation> cachedAnnotations = null;

    @Override
    public ActionType getType() {
        return ActionType.HIDE;
    }

    public HideAction(List<v1> list, boolean z, List<AnnotationAction> list2) {
        super(list2);
        this.shouldHide = z;
        this.targets = list;
    }

    /**
     * Reads the cache under the lock. When it is empty, the method fills two sets: form-element
     * annotations matched by name, and c() values for unnamed targets. It never stores its result
     * back into the cache.
     */
    private Observable<List<BaseAnnotation>> collectAnnotations(PdfDocument pdfDocument) throws Exception {
        synchronized (this) {
            List<BaseAnnotation> list = this.cachedAnnotations;
            if (list != null) {
                return Observable.just(list);
            }
        }
        HashSet hashSet = new HashSet(this.targets.size());
        boolean isMatchFieldNames = uf.j().i();
        AbstractCollection<Integer> hashSet2 = new HashSet<>(this.targets.size());
        for (v1 actionTarget : this.targets) {
            String formFieldName = actionTarget.a();
            // An empty or null field name sends the target to the set resolved by c() values
            // rather than to name matching.
            if (TextUtils.isEmpty(formFieldName)) {
                hashSet2.add(actionTarget.c());
            } else if (isMatchFieldNames) {
                for (FormElement formElement : pdfDocument.getFormProvider().getFormElements()) {
                    // A target matches a form element when any one of its full, partial, alternate
                    // or display names equals it, ignoring case. One name can match several
                    // elements.
                    if (formElement.getNames().fullName.equalsIgnoreCase(formFieldName) || formElement.getNames().partialName.equalsIgnoreCase(formFieldName) || formElement.getAlternateName().equalsIgnoreCase(formFieldName) || formElement.getDisplayName().equalsIgnoreCase(formFieldName)) {
                        hashSet.add(formElement.annotation);
                    }
                }
            }
        }
        // The annotation provider is queried only when at least one unnamed target exists.
        // Duplicates between both sources collapse in the HashSet.
        if (!hashSet2.isEmpty()) {
            hashSet.addAll(pdfDocument.getAnnotationProvider().getAnnotations(hashSet2));
        }
        // The list order follows the HashSet, not the order of the targets.
        return Observable.just(new ArrayList(hashSet));
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HideAction)) {
            return false;
        }
        HideAction hideAction = (HideAction) obj;
        // Equality covers only shouldHide and targets. The cache and the actions passed to super
        // are not compared.
        return this.shouldHide == hideAction.shouldHide && Objects.equals(this.targets, hideAction.targets);
    }

    @Override
    public int hashCode() {
        return Objects.hash(Boolean.valueOf(this.shouldHide), this.targets);
    }

    @Override
    public String toString() {
        return v.a("HideAction{shouldHide=").append(this.shouldHide).append(", targets=").append(this.targets).append('}').toString();
    }

    public static void setCachedAnnotations(HideAction hideAction, List list) {
        hideAction.cachedAnnotations = list;
    }

    public static Observable<List<BaseAnnotation>> resolveAnnotations(HideAction hideAction, PdfDocument pdfDocument) {
        try {
            return hideAction.collectAnnotations(pdfDocument);
        } catch (Throwable throwable) {
            // Any exception from collectAnnotations leaves unchanged, checked ones included,
            // because rethrow only casts it.
            throw rethrow(throwable);
        }
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
