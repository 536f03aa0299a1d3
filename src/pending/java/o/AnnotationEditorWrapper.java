/*
 * Wraps an annotation editor fragment of type a1 that lives in a FragmentManager under one fixed
 * tag. attach reconnects to an editor already held by the manager. create picks or builds an eh
 * editor for annotations that qualify and hands the annotation to it. Both return null when no
 * editor applies or the PdfFragment has no document, and each wrapper registers a DismissForwarder
 * on its editor when it is built.
 */
package o;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.a1;
import com.pspdfkit.internal.eh;
import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.kk;
import com.pspdfkit.internal.sh;
import com.pspdfkit.internal.uf;
import com.pspdfkit.ui.PdfFragment;

public class AnnotationEditorWrapper
{
	public a1 editor;
	public final FragmentManager fragmentManager;
	public OnAnnotationEditorDismissedListener dismissListener;

	public interface OnAnnotationEditorDismissedListener
	{
		void onAnnotationEditorDismissed(
				@NonNull AnnotationEditorWrapper editorFragment,
				boolean overlay);
	}

	@Nullable
	public static AnnotationEditorWrapper attach(@NonNull PdfFragment fragment,
												 @NonNull sh onEditRecordedListener)
	{
		// Only the listener is passed to ik.a here; the fragment parameter is used directly, so a
		// null fragment fails on getFragmentManager.
		ik.a(onEditRecordedListener, "onEditRecordedListener");
		FragmentManager fragmentManager = fragment.getFragmentManager();
		// A fragment not attached to a manager cannot hold an editor, so attaching gives up
		// instead of letting requireFragmentManager throw.
		if (fragmentManager == null)
		{
			return null;
		}
		FragmentManager fragmentManagerNonnull = fragment.requireFragmentManager();
		// Only an editor that already exists is reattached; attach never creates one.
		a1 editor = (a1) fragmentManagerNonnull.findFragmentByTag("PSPDFKit.AnnotationEditor");
		if (editor == null)
		{
			return null;
		}
		if (fragment.getDocument() != null)
		{
			// The editor is given the fragment and listener before the wrapper is built around it.
			editor.a(fragment, onEditRecordedListener);
			return new AnnotationEditorWrapper(editor, fragment.requireFragmentManager());
		}
		return null;
	}

	@Nullable
	public static AnnotationEditorWrapper create(@NonNull AnnotationItem annotation,
												 @NonNull PdfFragment fragment,
												 @NonNull sh onEditRecordedListener)
	{
		ik.a(annotation, "annotation");
		ik.a(fragment, "fragment");
		ik.a(onEditRecordedListener, "onEditRecordedListener");

		a1 editor = null;
		final boolean isInstantCommentThread = annotation.internal.hasInstantComments();

		// Annotations with instant comments always get an eh editor, even when the type checks
		// below do not match.
		if (isInstantCommentThread) {
			editor = findOrCreateEditor(eh.class, fragment.requireFragmentManager());
		}

		if(kk.n(annotation)
				|| annotation.getType() == AnnotationType.NOTE
				|| (annotation.getType() == AnnotationType.FREETEXT &&
					uf.j().b(fragment.getConfiguration()))
		)
		{
			editor = findOrCreateEditor(eh.class, fragment.requireFragmentManager());
		}

		// The wrapper is built first, so its DismissForwarder is registered on the editor before
		// editor.b and editor.a(annotation) run.
		if (editor != null && fragment.getDocument() != null)
		{
			AnnotationEditorWrapper fragmentCompat = new AnnotationEditorWrapper(editor, fragment.requireFragmentManager());
			editor.b(fragment, onEditRecordedListener);
			editor.a(annotation);
			return fragmentCompat;
		}
		return null;
	}

	@Nullable
	private static a1 findOrCreateEditor(@NonNull Class<? extends a1> editorClass, @NonNull FragmentManager fragmentManager)
	{
		// Any fragment already under the editor tag is reused and cast to a1 whatever its class,
		// so editorClass matters only when none exists; a new instance is not added to the manager
		// here.
		a1 editor = (a1) fragmentManager.findFragmentByTag("PSPDFKit.AnnotationEditor");
		if (editor == null)
		{
			try
			{
				editor = editorClass.getDeclaredConstructor().newInstance();
			}
			catch (Exception e)
			{
				// Reflection failures, such as a missing public no-argument constructor, become an
				// unchecked IllegalStateException with the original as cause.
				throw new IllegalStateException("Could not instantiate annotation editor fragment. "
						+ "Fragment requires a public empty constructor!", e);
			}
		}
		return editor;
	}

	private AnnotationEditorWrapper(@NonNull a1 editor, @NonNull FragmentManager fragmentManager)
	{
		this.editor = editor;
		this.fragmentManager = fragmentManager;
		// Registers a forwarder that holds this wrapper, so the editor's dismissal can reach it.
		editor.a(new DismissForwarder(this));
	}

}
