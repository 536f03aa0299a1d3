/*
 * Composes a question row inside a ConstraintLayout. On the left is a 32dp avatar bitmap built by
 * AvatarColors.avatarFor. Beside it is a column with the asker's name, the question text and, for
 * the current user's own question, a delete button. QuestionAvatarConstraints and
 * QuestionBodyConstraints place the two children, each pointing at the other's reference. Colours
 * come from the palette's content list: index 1 for the name, index 0 for the text and the icon.
 */
package o

import android.content.res.Resources
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.core.graphics.drawable.toBitmap
import com.bayer.ph.bayerspotme.R
import com.prirero.android.ui.livestream.model.Question

/**
 * The live screen's question row (written from its caller, the first commit's QuestionItemRenderer): the asker's avatar
 * (o.AvatarColors.avatarFor(question)) and, beside it, the asker's name and the question; the user's own question
 * (pid = [currentUserId]) has a delete button. The two are placed by the first commit's constrainAs blocks
 * (QuestionAvatarConstraints, QuestionBodyConstraints).
 */
object QuestionList {
    @Composable
    fun questionItem(
        question: Question,
        highlighted: Boolean = false,
        currentUserId: String,
        modifier: Modifier = Modifier,
        onDelete: (String) -> Unit
    ) {
        val palette = LocalPalette.current
        // Keyed on the question, so the drawable becomes a bitmap once per question instead of on
        // every recomposition.
        val avatar = remember(question) {
            // The pixel size comes from the system display density. For example, at density 2.75
            // it is 32 × 2.75 = 88 px, matching the 32dp at which the Image is drawn.
            val size = (Resources.getSystem().displayMetrics.density * 32.0f).toInt()
            AvatarColors.avatarFor(question).toBitmap(size, size).asImageBitmap()
        }
        ConstraintLayout(modifier.fillMaxWidth().padding(vertical = 8.dp)) {
            // Both references are created before either child, because each child's constraints
            // need the other child's reference.
            val avatarRef = createRef()
            val body = createRef()
            Image(avatar, "", Modifier.size(32.dp).constrainAs(avatarRef, QuestionAvatarConstraints(body)))
            Column(Modifier.padding(start = 8.dp).constrainAs(body, QuestionBodyConstraints(question, avatarRef))) {
                // A question with a null participant shows no name line.
                question.participant?.let { Text(it, color = palette.resolveContent()[1]) }
                // The test tag lets UI tests tell highlighted questions from plain ones.
                Text(question.question, Modifier.testTag(if (highlighted) "live_highlighted_question" else "live_question"),
                    color = palette.resolveContent()[0])
                // Only a question whose pid equals currentUserId gets the delete button. onDelete
                // receives the question's id, not the pid.
                if (question.pid != null && question.pid == currentUserId) {
                    IconButton(onClick = { onDelete(question.id) }) {
                        Icon(painterResource(R.drawable.close), "delete", tint = palette.resolveContent()[0])
                    }
                }
            }
        }
    }
}
