package o

import android.content.Context
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.profileinstaller.ProfileInstallerInitializer
import androidx.room.RoomDatabase
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.AppScriptInfo

class FeedPostRenderer(@JvmField val context: Context) : Runnable {

    override fun run() {
        ProfileInstallerInitializer.IconCompatParcelizer(context)
    }

    companion object {
        /**
         * Renders a feed post: author row, text with tags and preview, links,
         * attachments, footer link, the optional "show this thread" link and nested replies.
         */
        @JvmStatic
        fun renderPost(
            post: FeedPost,
            onAction: ((String?, AppScriptInfo?) -> Unit)?,
            reply: Boolean,
            showThreadLink: Boolean,
            threadScript: AppScriptInfo?,
            parentComposer: UiComposer?,
            changed: Int,
            defaults: Int
        ) {
            // Every start group below must be matched by an end group in the same order. Otherwise
            // the composer's slot table goes out of step and the next recomposition reads the
            // wrong groups.
            val composer = parentComposer!!.startRestartGroup(-769289892)
            var changedFlags = changed
            val action: ((String?, AppScriptInfo?) -> Unit)?
            if ((defaults and 2) != 0) {
                action = { _, _ -> }
                changedFlags = changed and 0x70.inv()
            } else {
                action = onAction
            }
            // Bits 4, 8 and 16 of defaults reset reply, showThreadLink and threadScript to false,
            // false and null. For example, defaults = 24 keeps the reply flag but drops the thread
            // link and its script.
            val isReply = if ((defaults and 4) != 0) false else reply
            val showThread = if ((defaults and 8) != 0) false else showThreadLink
            val script = if ((defaults and 0x10) != 0) null else threadScript

            // Card holding the avatar and the post body
            val topPadding = DpUnits.dp(12.0f)
            // Replies are indented 56dp instead of 16dp, which places them to the right of a
            // parent's avatar. The footer row repeats the same start padding so that both rows
            // line up.
            val startPadding = DpUnits.dp(if (isReply) 56.0f else 16.0f)
            val endPadding = DpUnits.dp(16.0f)
            val cardModifier = SizeModifiers.fillMaxWidth(
                BackgroundModifiers.background(
                    PaddingModifiers.paddingWithDefaults(UiModifier.EMPTY, startPadding, topPadding, endPadding, 0.0f, 8),
                    (composer.consume(ThemeLocals.contrastColors()) as ContrastColors)
                        .resolve(UiColor.of((4294177779L and 0xffffffffL) shl 32), ContrastModeColor.Background1, false),
                    Shapes.rounded(DpUnits.dp(4.0f)) as UiShape
                )
            )
            val cardStart = DpUnits.dp(12.0f)
            val cardEnd = DpUnits.dp(12.0f)
            val cardContentModifier = PaddingModifiers.padding(cardModifier, cardStart, DpUnits.dp(8.0f), cardEnd, DpUnits.dp(8.0f))
            composer.startReplaceableGroup(693286680)
            val cardArrangement = Arrangements.start()
            val cardPolicy = RowLayout.measurePolicy(cardArrangement, UiAlignment.Defaults.top(), composer)
            composer.startReplaceableGroup(-1323940314)
            val cardDensity = composer.consume(UiLocals.density()) as UiDensity
            val cardDirection = composer.consume(UiLocals.layoutDirection()) as LayoutDirection
            val cardViewConfiguration = composer.consume(UiLocals.viewConfiguration()) as UiViewConfiguration
            val cardNodeFactory = UiNode.Factory.create()
            val cardMaterialized = LayoutMaterializer.of(cardContentModifier)
            // Nodes can only be created under a NodeApplier. Any other applier is rejected before
            // a node is started, so the tree is never left with a half-open node.
            if (composer.applier() !is NodeApplier) {
                throw IllegalStateException("Invalid applier")
            }
            composer.startReusableNode()
            // On first composition the node is created. On later passes the existing node is
            // reused, and only the values that changed are pushed by the setters below.
            if (composer.isInserting()) {
                composer.createNode(cardNodeFactory)
            } else {
                composer.useNode()
            }
            // Reusing stays off while measure policy, density, direction and view configuration
            // are written. This way those values are applied even when the node comes from a reuse
            // pool.
            composer.disableReusing()
            NodeUpdates.set(composer, cardPolicy, UiNode.Factory.measurePolicySetter())
            NodeUpdates.set(composer, cardDensity, UiNode.Factory.densitySetter())
            NodeUpdates.set(composer, cardDirection, UiNode.Factory.layoutDirectionSetter())
            NodeUpdates.set(composer, cardViewConfiguration, UiNode.Factory.viewConfigurationSetter())
            composer.enableReusing()
            cardMaterialized.invoke(NodeUpdater<UiNode>(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-678309503)

            // Author avatar
            val author = post.parts.filterIsInstance<FeedAuthor>().firstOrNull()
            // Both branches open and close a group with distinct keys. The slot table therefore
            // keeps the same shape whether or not there is an author, avatar or icon.
            if (author == null) {
                composer.startReplaceableGroup(1865993492)
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(-1463827315)
                val avatarUrl = author.avatarUrl
                if (avatarUrl == null) {
                    composer.startReplaceableGroup(1734266735)
                    composer.endReplaceableGroup()
                } else {
                    composer.startReplaceableGroup(1995606738)
                    val painter: ImagePainter?
                    if (avatarUrl.contains("icon.nophoto/file.png")) {
                        composer.startReplaceableGroup(1643436591)
                        composer.endReplaceableGroup()
                        painter = null
                    } else {
                        composer.startReplaceableGroup(-1609553902)
                        // The image request is built inside nested groups whose keys match on
                        // every pass. This lets the remembered painter be kept across
                        // recompositions.
                        val resolvedUrl = ImageUrls.resolve(avatarUrl, null, false, 6)
                        composer.startReplaceableGroup(604400049)
                        val transform = ImagePainter.Transform.DEFAULT
                        val imageLoader = ImageLoaders.current(ImageLoaderLocal.key(), composer)
                        composer.startReplaceableGroup(604401818)
                        val imageContext = composer.consume(AndroidLocals.context()) as Context
                        val requestBuilder = ImageRequestSpec.Builder(imageContext)
                        requestBuilder.data = resolvedUrl
                        requestBuilder.transformation(CircleCropTransform() as ImageTransformation)
                        painter = PainterFactory.remember(requestBuilder.build(), imageLoader, transform, composer)
                        composer.endReplaceableGroup()
                        composer.endReplaceableGroup()
                        composer.endReplaceableGroup()
                    }
                    // Reply avatars are drawn at 32dp and top-level ones at 42dp.
                    val avatarSize = DpUnits.dp(if (isReply) 32.0f else 42.0f)
                    val authorName = author.name
                    AvatarView.render(
                        avatarSize, painter,
                        ComposeHelpers.initials(authorName ?: ""), null,
                        { action!!.invoke(author.action, author.script) }, composer, 0, 8
                    )
                    composer.endReplaceableGroup()
                }
                composer.endReplaceableGroup()
            }

            // Column with the author line, the text and the links
            val bodyArrangement = Arrangements.top()
            val bodyModifier = PaddingModifiers.paddingSymmetric(
                SizeModifiers.fillMaxSize(UiModifier.EMPTY),
                DpUnits.dp(8.0f),
                DpUnits.dp(0.0f)
            )
            composer.startReplaceableGroup(-483455358)
            val bodyPolicy = ColumnLayout.measurePolicy(bodyArrangement, UiAlignment.Defaults.start(), composer)
            composer.startReplaceableGroup(-1323940314)
            val bodyDensity = composer.consume(UiLocals.density()) as UiDensity
            val bodyDirection = composer.consume(UiLocals.layoutDirection()) as LayoutDirection
            val bodyViewConfiguration = composer.consume(UiLocals.viewConfiguration()) as UiViewConfiguration
            val bodyNodeFactory = UiNode.Factory.create()
            val bodyMaterialized = LayoutMaterializer.of(bodyModifier)
            if (composer.applier() !is NodeApplier) {
                throw IllegalStateException("Invalid applier")
            }
            composer.startReusableNode()
            if (composer.isInserting()) {
                composer.createNode(bodyNodeFactory)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            NodeUpdates.set(composer, bodyPolicy, UiNode.Factory.measurePolicySetter())
            NodeUpdates.set(composer, bodyDensity, UiNode.Factory.densitySetter())
            NodeUpdates.set(composer, bodyDirection, UiNode.Factory.layoutDirectionSetter())
            NodeUpdates.set(composer, bodyViewConfiguration, UiNode.Factory.viewConfigurationSetter())
            composer.enableReusing()
            bodyMaterialized.invoke(NodeUpdater<UiNode>(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-1163856341)

            // Author name followed by the subtitle
            if (author == null) {
                composer.startReplaceableGroup(1734295689)
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(1995607672)
                composer.startReplaceableGroup(1995607710)
                val builder = StyledText.Builder(0.toByte())
                val nameColors = composer.consume(ThemeLocals.contrastColors()) as ContrastColors
                val nameColor = nameColors.resolve(UiColor.unspecified(), ContrastModeColor.Foreground1, false)
                // The text size packs the float bits of 14 into the low 32 bits and sets bit 32 as
                // the unit tag. 14.0f becomes 0x41600000 | 0x100000000.
                val nameSize = TextUnits.of(14.0f.toBits().toLong() and 0xffffffffL or 0x100000000L)
                val nameWeight = FontWeightValue.bold()
                val nameStyle = builder.pushStyle(
                    TextSpanStyle(
                        nameColor, nameSize, nameWeight, null, null,
                        null, null, 0L, null, null, null, 0L, null, null, 16376
                    )
                )
                // The style is popped in a finally block so that the builder's style stack stays
                // balanced even if the append throws.
                try {
                    builder.text.append(author.name ?: "")
                } finally {
                    builder.pop(nameStyle)
                }
                val subtitleStyle = builder.pushStyle(
                    TextSpanStyle(
                        UiColor.of((4286414978L and 0xffffffffL) shl 32),
                        TextUnits.of(14.0f.toBits().toLong() and 0xffffffffL or 0x100000000L),
                        null, null, null, null, null, 0L, null, null, null, 0L, null, null, 16380
                    )
                )
                try {
                    val subtitle = author.subtitle
                    // The subtitle is preceded by a bullet only when it is present. A null or
                    // empty subtitle adds nothing, so no stray separator appears after the name.
                    val subtitleText = if (subtitle.isNullOrEmpty()) "" else " \u2022 " + subtitle
                    builder.text.append(subtitleText)
                } finally {
                    builder.pop(subtitleStyle)
                }
                val authorLine = builder.build()
                composer.endReplaceableGroup()
                TextViews.styled(
                    authorLine, null, 0L, 0L, null, null, null,
                    0L, null, null, 0L, 0, false, 0, null, null, null, composer, 0, 64, 131070
                )
                composer.endReplaceableGroup()
            }

            // Post text with tags and an optional preview
            val textPart = post.parts.filterIsInstance<FeedText>().firstOrNull()
            if (textPart == null) {
                composer.startReplaceableGroup(1734323279)
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(1995608562)
                val helper = ThemeHelper.Companion.getInstance()
                // The tag colour comes from the theme's navigation bar background colour, with -1
                // as the fallback. The int is shifted into the high 32 bits of the packed colour.
                val tagColor = UiColor.of(
                    helper.parseColor(
                        helper.themeConfig().getDefault().path("navigation_bar").path("background_color").asText(), -1
                    ).toLong() shl 32
                )
                val text = textPart.text ?: ""
                val tags = textPart.tags
                val textColors = composer.consume(ThemeLocals.contrastColors()) as ContrastColors
                val textColor = textColors.resolve(UiColor.unspecified(), ContrastModeColor.Foreground1, false)
                val textSize = TextUnits.of(14.0f.toBits().toLong() and 0xffffffffL or 0x100000000L)
                val textStyle = UiTextStyle(
                    textColor, textSize, null, null, null, null, null, 0L,
                    null, null, null, 0L, null, null, null, null, 0L, null, 262140
                )
                val textModifier = PaddingModifiers.paddingWithDefaults(
                    UiModifier.EMPTY, 0.0f, DpUnits.dp(4.0f), 0.0f, 0.0f, 13
                )
                // A tag click is matched by both its text and its offset, so the same tag
                // appearing twice resolves to the right entry. Tags without a script are ignored.
                val onTagClick: (String, Int) -> Unit = { tag, offset ->
                    val match = textPart.tags.firstOrNull { it.tag == tag && it.offset == offset }
                    if (match != null) {
                        val tagScript = match.script
                        if (tagScript != null) {
                            action!!.invoke("feed_hashtag", tagScript)
                        }
                    }
                }
                TaggedText.render(
                    text, textModifier, tagColor, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, null, textStyle, tags, onTagClick, null, composer, 48, 16777728, 589816
                )
                val previewAlignment = UiAlignment.Defaults.topStart()
                val previewModifier = SizeModifiers.fillMaxWidth(UiModifier.EMPTY)
                composer.startReplaceableGroup(733328855)
                val previewPolicy = BoxLayout.measurePolicy(previewAlignment, false, composer)
                composer.startReplaceableGroup(-1323940314)
                val previewDensity = composer.consume(UiLocals.density()) as UiDensity
                val previewDirection = composer.consume(UiLocals.layoutDirection()) as LayoutDirection
                val previewViewConfiguration = composer.consume(UiLocals.viewConfiguration()) as UiViewConfiguration
                val previewNodeFactory = UiNode.Factory.create()
                val previewMaterialized = LayoutMaterializer.of(previewModifier)
                if (composer.applier() !is NodeApplier) {
                    throw IllegalStateException("Invalid applier")
                }
                composer.startReusableNode()
                if (composer.isInserting()) {
                    composer.createNode(previewNodeFactory)
                } else {
                    composer.useNode()
                }
                composer.disableReusing()
                NodeUpdates.set(composer, previewPolicy, UiNode.Factory.measurePolicySetter())
                NodeUpdates.set(composer, previewDensity, UiNode.Factory.densitySetter())
                NodeUpdates.set(composer, previewDirection, UiNode.Factory.layoutDirectionSetter())
                NodeUpdates.set(composer, previewViewConfiguration, UiNode.Factory.viewConfigurationSetter())
                composer.enableReusing()
                previewMaterialized.invoke(NodeUpdater<UiNode>(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                composer.startReplaceableGroup(-2137368960)
                // The preview box is always emitted, even when there is no preview URL. Only its
                // content is conditional, which keeps the node structure stable.
                val previewUrl = textPart.previewUrl
                if (previewUrl == null) {
                    composer.startReplaceableGroup(-481177054)
                    composer.endReplaceableGroup()
                } else {
                    composer.startReplaceableGroup(-569711169)
                    LinkPreview.render(
                        previewUrl,
                        textPart.previewTitle,
                        textPart.previewText,
                        textPart.previewImage, true, composer, 24576, 0
                    )
                    composer.endReplaceableGroup()
                }
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            }

            // Row of links
            val linksModifier = PaddingModifiers.paddingSymmetric(
                UiModifier.EMPTY,
                DpUnits.dp(8.0f),
                DpUnits.dp(0.0f)
            )
            val linksAlignment = UiAlignment.Defaults.centerVertically()
            composer.startReplaceableGroup(693286680)
            val linksPolicy = RowLayout.measurePolicy(Arrangements.start(), linksAlignment, composer)
            composer.startReplaceableGroup(-1323940314)
            val linksDensity = composer.consume(UiLocals.density()) as UiDensity
            val linksDirection = composer.consume(UiLocals.layoutDirection()) as LayoutDirection
            val linksViewConfiguration = composer.consume(UiLocals.viewConfiguration()) as UiViewConfiguration
            val linksNodeFactory = UiNode.Factory.create()
            val linksMaterialized = LayoutMaterializer.of(linksModifier)
            if (composer.applier() !is NodeApplier) {
                throw IllegalStateException("Invalid applier")
            }
            composer.startReusableNode()
            if (composer.isInserting()) {
                composer.createNode(linksNodeFactory)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            NodeUpdates.set(composer, linksPolicy, UiNode.Factory.measurePolicySetter())
            NodeUpdates.set(composer, linksDensity, UiNode.Factory.densitySetter())
            NodeUpdates.set(composer, linksDirection, UiNode.Factory.layoutDirectionSetter())
            NodeUpdates.set(composer, linksViewConfiguration, UiNode.Factory.viewConfigurationSetter())
            composer.enableReusing()
            linksMaterialized.invoke(NodeUpdater<UiNode>(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-678309503)
            // Every FeedLink part is rendered, in the order it appears in parts. Each link gets
            // 8dp of end padding and invokes its own action and script.
            for (link in post.parts.filterIsInstance<FeedLink>()) {
                val label = link.label
                val linkModifier = ClickModifiers.clickable(
                    PaddingModifiers.paddingWithDefaults(UiModifier.EMPTY, 0.0f, 0.0f, DpUnits.dp(8.0f), 0.0f, 11),
                    false, null, null, { action!!.invoke(link.action, link.script) }, 7
                )
                val linkColor = (composer.consume(ThemeLocals.contrastColors()) as ContrastColors)
                    .resolve(UiColor.of((4286414978L and 0xffffffffL) shl 32), ContrastModeColor.Foreground2, false)
                val linkWeight = FontWeightValue.bold()
                val linkStyle = UiTextStyle(
                    linkColor, 0L, linkWeight, null, null, null, null, 0L,
                    null, null, null, 0L, null, null, null, null, 0L, null, 262138
                )
                TextViews.plain(
                    label, linkModifier, 0L,
                    TextUnits.of(12.0f.toBits().toLong() and 0xffffffffL or 0x100000000L),
                    null, null, null, 0L, null, null, 0L, 0, false, 0, null, linkStyle, composer,
                    3072, 64, 32756
                )
            }
            // Closes the links row, the body column and the card row
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()

            // Row with the attachments, the footer link and the thread link
            val footerTop = DpUnits.dp(8.0f)
            val footerStart = if (isReply) DpUnits.dp(56.0f) else DpUnits.dp(16.0f)
            val footerEnd = DpUnits.dp(16.0f)
            val footerRowModifier = PaddingModifiers.paddingWithDefaults(
                UiModifier.EMPTY, footerStart, footerTop, footerEnd, 0.0f, 8
            )
            composer.startReplaceableGroup(693286680)
            val footerArrangement = Arrangements.start()
            val footerPolicy = RowLayout.measurePolicy(footerArrangement, UiAlignment.Defaults.top(), composer)
            composer.startReplaceableGroup(-1323940314)
            val footerDensity = composer.consume(UiLocals.density()) as UiDensity
            val footerDirection = composer.consume(UiLocals.layoutDirection()) as LayoutDirection
            val footerViewConfiguration = composer.consume(UiLocals.viewConfiguration()) as UiViewConfiguration
            val footerNodeFactory = UiNode.Factory.create()
            val footerMaterialized = LayoutMaterializer.of(footerRowModifier)
            if (composer.applier() !is NodeApplier) {
                throw IllegalStateException("Invalid applier")
            }
            composer.startReusableNode()
            if (composer.isInserting()) {
                composer.createNode(footerNodeFactory)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            NodeUpdates.set(composer, footerPolicy, UiNode.Factory.measurePolicySetter())
            NodeUpdates.set(composer, footerDensity, UiNode.Factory.densitySetter())
            NodeUpdates.set(composer, footerDirection, UiNode.Factory.layoutDirectionSetter())
            NodeUpdates.set(composer, footerViewConfiguration, UiNode.Factory.viewConfigurationSetter())
            composer.enableReusing()
            footerMaterialized.invoke(NodeUpdater<UiNode>(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-678309503)
            // The shared row scope instance is used later to give the spacer weight 1 with fill
            // set to true. This pushes the footer and thread links to the end of the row.
            val rowScope = RowScopeImpl.INSTANCE as RoomDatabase.write
            // The list is materialized so that lastIndex is known before iteration. The last
            // attachment then gets no trailing gap.
            val attachments = post.parts.filterIsInstance<FeedAttachment>().toList()
            composer.startReplaceableGroup(-1463822674)
            // The loop is wrapped in a single group. As a result, a change in the number of
            // attachments only alters the contents of that group.
            attachments.forEachIndexed { index, attachment ->
                val itemAlignment = UiAlignment.Defaults.centerVertically()
                // The intrinsic minimum height keeps the icon and label in each clickable item at
                // the same height.
                val itemModifier = IntrinsicModifiers.height(
                    ClickModifiers.clickable(
                        UiModifier.EMPTY,
                        false, null, null, { action!!.invoke(attachment.action, attachment.script) }, 7
                    ),
                    IntrinsicSize.Min
                )
                composer.startReplaceableGroup(693286680)
                val itemPolicy = RowLayout.measurePolicy(Arrangements.start(), itemAlignment, composer)
                composer.startReplaceableGroup(-1323940314)
                val itemDensity = composer.consume(UiLocals.density()) as UiDensity
                val itemDirection = composer.consume(UiLocals.layoutDirection()) as LayoutDirection
                val itemViewConfiguration = composer.consume(UiLocals.viewConfiguration()) as UiViewConfiguration
                val itemNodeFactory = UiNode.Factory.create()
                val itemMaterialized = LayoutMaterializer.of(itemModifier)
                if (composer.applier() !is NodeApplier) {
                    throw IllegalStateException("Invalid applier")
                }
                composer.startReusableNode()
                if (composer.isInserting()) {
                    composer.createNode(itemNodeFactory)
                } else {
                    composer.useNode()
                }
                composer.disableReusing()
                NodeUpdates.set(composer, itemPolicy, UiNode.Factory.measurePolicySetter())
                NodeUpdates.set(composer, itemDensity, UiNode.Factory.densitySetter())
                NodeUpdates.set(composer, itemDirection, UiNode.Factory.layoutDirectionSetter())
                NodeUpdates.set(composer, itemViewConfiguration, UiNode.Factory.viewConfigurationSetter())
                composer.enableReusing()
                itemMaterialized.invoke(NodeUpdater<UiNode>(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                composer.startReplaceableGroup(-678309503)
                val iconUrl = attachment.iconUrl
                if (iconUrl == null) {
                    composer.startReplaceableGroup(1643584306)
                    composer.endReplaceableGroup()
                } else {
                    composer.startReplaceableGroup(-1609549137)
                    val tint = IconTints.none()
                    val resolvedUrl = ImageUrls.resolve(iconUrl, null, false, 6)
                    composer.startReplaceableGroup(604400049)
                    val transform = ImagePainter.Transform.DEFAULT
                    val imageLoader = ImageLoaders.current(ImageLoaderLocal.key(), composer)
                    composer.startReplaceableGroup(604401818)
                    val imageContext = composer.consume(AndroidLocals.context()) as Context
                    val requestBuilder = ImageRequestSpec.Builder(imageContext)
                    requestBuilder.data = resolvedUrl
                    val painter = PainterFactory.remember(requestBuilder.build(), imageLoader, transform, composer)
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    val iconModifier = SizeModifiers.size(
                        UiModifier.EMPTY,
                        DpUnits.dp(24.0f),
                        DpUnits.dp(24.0f)
                    )
                    IconView.render(painter as UiPainter, null, iconModifier, tint, composer, 3504, 0)
                    composer.endReplaceableGroup()
                }
                val label = attachment.label
                // No leading gap on the first item, no trailing gap on the last one
                val labelModifier = PaddingModifiers.paddingWithDefaults(
                    UiModifier.EMPTY,
                    if (index == 0) DpUnits.dp(0.0f) else DpUnits.dp(8.0f), 0.0f,
                    if (index != attachments.lastIndex) DpUnits.dp(8.0f) else DpUnits.dp(0.0f), 0.0f, 10
                )
                val labelColor = (composer.consume(ThemeLocals.contrastColors()) as ContrastColors)
                    .resolve(UiColor.of((4286414978L and 0xffffffffL) shl 32), ContrastModeColor.Foreground2, false)
                val labelWeight = FontWeightValue(600)
                val labelSize = TextUnits.of(12.0f.toBits().toLong() and 0xffffffffL or 0x100000000L)
                TextViews.plain(
                    label, labelModifier, 0L, 0L, null, null, null, 0L, null, null, 0L,
                    0, false, 0, null,
                    UiTextStyle(
                        labelColor, labelSize, labelWeight, null, null, null, null, 0L, null, null, null, 0L,
                        null, null, null, null, 0L, null, 262136
                    ), composer, 0, 64, 32764
                )
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            }
            composer.endReplaceableGroup()
            ComposeHelpers.spacer(rowScope.RemoteActionCompatParcelizer(UiModifier.EMPTY, 1.0f, true), composer, 0)

            val footerLink = post.parts.filterIsInstance<FeedFooterLink>().firstOrNull()
            if (footerLink == null) {
                composer.startReplaceableGroup(1866183801)
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(-1463821176)
                val footerText = footerLink.label
                val helper = ThemeHelper.Companion.getInstance()
                val footerColor = UiColor.of(
                    helper.parseColor(
                        helper.themeConfig().getDefault().path("navigation_bar").path("background_color").asText(), -1
                    ).toLong() shl 32
                )
                val footerWeight = FontWeightValue(600)
                val footerSize = TextUnits.of(12.0f.toBits().toLong() and 0xffffffffL or 0x100000000L)
                val footerStyle = UiTextStyle(
                    footerColor, footerSize, footerWeight, null, null, null, null,
                    0L, null, null, null, 0L, null, null, null, null, 0L, null, 262136
                )
                val footerModifier = ClickModifiers.clickable(
                    UiModifier.EMPTY,
                    false, null, null, { action!!.invoke(footerLink.action, footerLink.script) }, 7
                )
                TextViews.plain(
                    footerText, footerModifier, 0L, 0L, null, null, null, 0L, null, null, 0L,
                    0, false, 0, null, footerStyle, composer, 0, 64, 32764
                )
                composer.endReplaceableGroup()
            }

            // The thread link is shown only when requested. When tapped, it runs the post's own
            // action with the thread script resolved from the defaults mask.
            if (showThread) {
                composer.startReplaceableGroup(-1463820766)
                val threadLabel = Localizer.instance().translate("feed.show_this_thread")
                val helper = ThemeHelper.Companion.getInstance()
                val threadColor = UiColor.of(
                    helper.parseColor(
                        helper.themeConfig().getDefault().path("navigation_bar").path("background_color").asText(), -1
                    ).toLong() shl 32
                )
                val threadWeight = FontWeightValue(600)
                val threadSize = TextUnits.of(12.0f.toBits().toLong() and 0xffffffffL or 0x100000000L)
                val threadStyle = UiTextStyle(
                    threadColor, threadSize, threadWeight, null, null, null, null,
                    0L, null, null, null, 0L, null, null, null, null, 0L, null, 262136
                )
                TextViews.plain(
                    threadLabel,
                    ClickModifiers.clickable(
                        UiModifier.EMPTY,
                        false, null, null,
                        { action!!.invoke(post.action, script) }, 7
                    ), 0L,
                    0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, threadStyle, composer, 0, 64, 32764
                )
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(-1463820341)
                composer.endReplaceableGroup()
            }
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()

            // Nested replies
            composer.startReplaceableGroup(-769281952)
            for (replyPost in post.parts.filterIsInstance<FeedPost>()) {
                // Each reply is rendered as a reply with no thread link and no thread script. Its
                // defaults mask is 24, which sets bits 8 and 16 only, so the reply keeps the
                // passed action and the true/false arguments. Only the action's changed bits
                // (0x70) are forwarded, and 0x188 marks the other fixed arguments as static.
                renderPost(replyPost, action, true, false, null, composer, changedFlags and 0x70 or 0x188, 24)
            }
            composer.endReplaceableGroup()
            val restartScope = composer.endRestartGroup()
            if (restartScope != null) {
                // On recomposition the post is redrawn with the already resolved action, flags and
                // script. Bit 1 is added to the changed mask so the restart is treated as forced,
                // and the original defaults mask is passed back unchanged.
                restartScope.onRestart { nextComposer: UiComposer, _: Int ->
                    renderPost(post, action, isReply, showThread, script, nextComposer, changed or 1, defaults)
                }
            }
        }
    }
}
