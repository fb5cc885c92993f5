/*
 * Renders one of two Compose bodies, chosen by `$r8$classId`. The first is a scrollable edit form:
 * text fields bound to MutableState holders, followed by an editable list of EmbyPerson rows. The
 * second is a favorites top bar that switches between a selection bar and a refresh-and-tab bar.
 * Each constructor fills the shared fields in its own layout and fixes the id, and invoke casts
 * the fields back before emitting UI through the GapComposer passed as p1. Every layout node
 * follows one order: start a reusable node, create or reuse it, set its policy, locals, key hash
 * and modifier, emit the children, then end.
 */
package app.lanrito.mpvex.ui.browser.emby

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.`MarqueeSpacing$Companion$$ExternalSyntheticLambda0`
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.pager.`PagerStateKt$$ExternalSyntheticLambda0`
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CardKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.`Key$$ExternalSyntheticOutline0`
import androidx.compose.ui.node.ComposeUiNode
import androidx.versionedparcelable.ParcelUtils
import app.lanrito.mpvex.dlna.`DlnaSheetKt$$ExternalSyntheticLambda1`
import app.lanrito.mpvex.domain.emby.EmbyPerson
import app.lanrito.mpvex.preferences.BrowserPreferences
import kotlinx.coroutines.CoroutineScope
import org.koin.java.`KoinJavaComponent$$ExternalSyntheticLambda0`

/**
 * Holds two composable bodies: the item edit form (id 0) and the favorites top bar (id 1).
 */
class `EmbyDetailScreen$$ExternalSyntheticLambda5` : Function2<Any?, Any?, Any?> {
    /**
     * 0 selects the edit form and is set by the first constructor. The second constructor sets 1,
     * and invoke treats every value other than 0 as the favorites top bar.
     */
    @JvmField val `$r8$classId`: Byte
    /**
     * Both layouts store a MutableState here: a form text state in the first, and in the second
     * the selection-mode flag, whose value invoke reads as a Boolean.
     */
    @JvmField val `f$0`: MutableState<*>
    /**
     * Second form text state in the edit form; in the top bar, the tab state whose value is read
     * as a FavoriteTab?.
     */
    @JvmField val `f$1`: MutableState<*>
    /**
     * Third form text state, or the first of four states handed to the refresh action without
     * being read here.
     */
    @JvmField val `f$2`: MutableState<*>
    /**
     * State of the multiline form field, or the second refresh state.
     */
    @JvmField val `f$3`: MutableState<*>
    /**
     * State of the first number field, or the third refresh state.
     */
    @JvmField val `f$4`: MutableState<*>
    /**
     * State of the hinted field in the first row, or the fourth refresh state.
     */
    @JvmField val `f$5`: MutableState<*>
    /**
     * Fields from here on are Any? because their type differs by layout. The form stores further
     * MutableState holders in them, while the top bar stores the selection list, item list,
     * coroutine scope, view model, paged list, preferences and favorites list.
     */
    @JvmField val `f$6`: Any?
    @JvmField val `f$7`: Any?
    @JvmField val `f$8`: Any?
    @JvmField val `f$9`: Any?
    @JvmField val `f$10`: Any?
    @JvmField val `f$11`: Any?
    @JvmField val `f$12`: Any?

    constructor(
        firstTextState: MutableState<*>, secondTextState: MutableState<*>, thirdTextState: MutableState<*>,
        multilineTextState: MutableState<*>, firstNumberState: MutableState<*>, hintedTextState: MutableState<*>,
        fourthTextState: MutableState<*>, fifthTextState: MutableState<*>, sixthTextState: MutableState<*>,
        seventhTextState: MutableState<*>, secondNumberState: MutableState<*>, secondRowTextState: MutableState<*>,
        peopleState: MutableState<*>
    ) {
        // The form layout fills every field with a MutableState. Branch 0 casts f$6 onward back to
        // MutableState, so passing anything else fails there with a ClassCastException.
        `$r8$classId` = 0
        `f$0` = firstTextState
        `f$1` = secondTextState
        `f$2` = thirdTextState
        `f$3` = multilineTextState
        `f$4` = firstNumberState
        `f$5` = hintedTextState
        `f$6` = fourthTextState
        `f$7` = fifthTextState
        `f$8` = sixthTextState
        `f$9` = seventhTextState
        `f$10` = secondNumberState
        `f$11` = secondRowTextState
        // peopleState's value must be a List whose elements are EmbyPerson, because the form casts
        // each element while drawing the person rows.
        `f$12` = peopleState
    }

    /**
     * p1 must be the GapComposer and p2 the Int change flags, or the casts throw. Whichever body
     * is selected, the call returns Unit after emitting or skipping it.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // rememberedValue returns this sentinel for a slot not yet written. Each callback below is
        // built only when it sees this value or a changed key, and is then stored with
        // updateRememberedValue.
        val empty = Composer.Empty
        when (`$r8$classId`.toInt()) {
            0 -> {
                val firstTextState = `f$0`
                // Fields f$6 through f$12 are declared Any?, so they must be cast back to
                // MutableState before their values can be read.
                val fourthTextState = `f$6` as MutableState<*>
                val fifthTextState = `f$7` as MutableState<*>
                val sixthTextState = `f$8` as MutableState<*>
                val seventhTextState = `f$9` as MutableState<*>
                val secondNumberState = `f$10` as MutableState<*>
                val secondRowTextState = `f$11` as MutableState<*>
                val peopleState = `f$12` as MutableState<*>
                val composer = p1 as GapComposer
                val changedFlags = p2 as Int
                val startArrangement = OffsetKt.Start_2
                val centerVertically = Alignment.CenterVertically
                // The low two bits of changedFlags decide whether to skip. With changedFlags = 2
                // the second argument is false and the composer may skip to the group end; with 0
                // or 3 it is true and the whole form is emitted.
                if (composer.shouldExecute(changedFlags and 1, (changedFlags and 3) != 2)) {
                    val companion = Modifier.Companion
                    // The column fills the width and scrolls with a remembered ScrollState, so the
                    // scroll position survives recomposition.
                    val columnModifier = ImageKt.`verticalScroll$default`(
                        SizeKt.fillMaxWidth(companion, 1.0f),
                        ImageKt.rememberScrollState(composer), false, 14
                    )
                    // Children of the column are spaced 10 units apart and aligned to the start
                    // edge.
                    val columnPolicy = ColumnKt.columnMeasurePolicy(
                        Arrangement.SpacedAligned(
                            10.0f,
                            true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(4.toByte())
                        ),
                        Alignment.Start, composer, 6
                    )
                    // The key hash, composition locals and materialized modifier are read before
                    // startReusableNode, so they describe the group the column is emitted into.
                    val columnKeyHash = composer.compositeKeyHashCode.hashCode()
                    val columnLocals = composer.currentCompositionLocalScope()
                    val columnMaterialized = AbsoluteAlignment.materializeModifier(composer, columnModifier)
                    val nodeConstructor = ComposeUiNode.Constructor
                    // Opens the column node. It stays open while every field, both rows, the
                    // header and the person rows are emitted, and is closed by the end(true) after
                    // the person group.
                    composer.startReusableNode()
                    // On first composition a new layout node is created; later passes reuse the
                    // existing node, so the setters below only push values that differ.
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    // Setter order fixes what the node receives: measure policy, resolved locals,
                    // key hash (init_impl, applied on creation), the deactivated-node assertion,
                    // then the modifier.
                    Updater.set_impl(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater.set_impl(composer, columnLocals, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    Updater.init_impl(composer, columnKeyHash, setKeyHash)
                    val deactivatedAssertion = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
                    Updater.reconcile_impl(composer, deactivatedAssertion)
                    val setModifier = ComposeUiNode.SetModifier
                    Updater.set_impl(composer, columnMaterialized, setModifier)

                    // The text is read from the state on each composition, so a write from the
                    // change callback triggers recomposition with the new value.
                    val firstValue = firstTextState.value as String?
                    var firstOnChange = composer.rememberedValue()
                    if (firstOnChange === empty) {
                        // All form fields use one callback class, each with its own byte tag.
                        // Because the callback captures only the state holder, it is built once
                        // per slot and reused on later compositions.
                        firstOnChange = `EmbyDetailScreen$$ExternalSyntheticLambda20`(firstTextState, 0.toByte())
                        composer.updateRememberedValue(firstOnChange)
                    }
                    // The label content comes from a PagingFooterKt composable. The modifier is
                    // null, so the field keeps its default width inside the column.
                    CardKt.OutlinedTextField(
                        firstValue, firstOnChange as Function1<*, *>, null, false, false, null,
                        PagingFooterKt.`_lambda$_1875595094`, null, null, null, null, null, false, null, null,
                        null, true, 0, 0, null, null, composer, 1572912, 12582912, 8257468
                    )
                    // Remembered slots are read in emission order, so reordering these field
                    // blocks would hand each field the callback stored for another.
                    val secondTextState = `f$1`
                    val secondValue = secondTextState.value as String?
                    var secondOnChange = composer.rememberedValue()
                    if (secondOnChange === empty) {
                        secondOnChange = `EmbyDetailScreen$$ExternalSyntheticLambda20`(secondTextState, 8.toByte())
                        composer.updateRememberedValue(secondOnChange)
                    }
                    CardKt.OutlinedTextField(
                        secondValue, secondOnChange as Function1<*, *>, null, false, false, null,
                        PagingFooterKt.`lambda$502427411`, null, null, null, null, null, false, null, null, null,
                        true, 0, 0, null, null, composer, 1572912, 12582912, 8257468
                    )
                    val thirdTextState = `f$2`
                    val thirdValue = thirdTextState.value as String?
                    var thirdOnChange = composer.rememberedValue()
                    if (thirdOnChange === empty) {
                        thirdOnChange = `EmbyDetailScreen$$ExternalSyntheticLambda20`(thirdTextState, 9.toByte())
                        composer.updateRememberedValue(thirdOnChange)
                    }
                    CardKt.OutlinedTextField(
                        thirdValue, thirdOnChange as Function1<*, *>, null, false, false, null,
                        PagingFooterKt.`lambda$1796846258`, null, null, null, null, null, false, null, null, null,
                        true, 0, 0, null, null, composer, 1572912, 12582912, 8257468
                    )
                    val multilineTextState = `f$3`
                    val multilineValue = multilineTextState.value as String?
                    var multilineOnChange = composer.rememberedValue()
                    if (multilineOnChange === empty) {
                        multilineOnChange = `EmbyDetailScreen$$ExternalSyntheticLambda20`(multilineTextState, 10.toByte())
                        composer.updateRememberedValue(multilineOnChange)
                    }
                    // This field passes false and 3 where the single-line fields pass true and 0;
                    // the callback wiring is the same as the others.
                    CardKt.OutlinedTextField(
                        multilineValue, multilineOnChange as Function1<*, *>, null, false, false, null,
                        PagingFooterKt.`_lambda$_1203702191`, null, null, null, null, null, false, null, null,
                        null, false, 0, 3, null, null, composer, 1572912, 805306368, 7864252
                    )

                    // First row of two fields
                    val rowSpacing = Arrangement.SpacedAligned(
                        8.0f, true,
                        `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(4.toByte())
                    )
                    val top = Alignment.Top
                    // The first row spaces its two children 8 units apart and aligns them to the
                    // top.
                    val firstRowPolicy = RowKt.rowMeasurePolicy(rowSpacing, top, composer, 6)
                    val firstRowKeyHash = composer.compositeKeyHashCode.hashCode()
                    val firstRowLocals = composer.currentCompositionLocalScope()
                    val firstRowMaterialized = AbsoluteAlignment.materializeModifier(composer, companion)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, firstRowPolicy, setMeasurePolicy)
                    Updater.set_impl(composer, firstRowLocals, setLocals)
                    `Key$$ExternalSyntheticOutline0`.m(firstRowKeyHash, composer, setKeyHash, composer, deactivatedAssertion)
                    Updater.set_impl(composer, firstRowMaterialized, setModifier)
                    // Number fields pass a KeyboardOptions value where the plain text fields pass
                    // null.
                    val firstNumberState = `f$4`
                    val firstNumberValue = firstNumberState.value as String?
                    val numberKeyboard = KeyboardOptions(3, 0, 123)
                    val rowScope = RowScopeInstance
                    // Both row children get weight 1 with fill, so they split the width left after
                    // spacing: a 300-unit row gives each field (300 - 8) / 2 = 146.
                    val firstNumberModifier = with(rowScope) { companion.weight(1.0f, true) }
                    var firstNumberOnChange = composer.rememberedValue()
                    if (firstNumberOnChange === empty) {
                        firstNumberOnChange = `EmbyDetailScreen$$ExternalSyntheticLambda20`(firstNumberState, 11.toByte())
                        composer.updateRememberedValue(firstNumberOnChange)
                    }
                    CardKt.OutlinedTextField(
                        firstNumberValue, firstNumberOnChange as Function1<*, *>, firstNumberModifier, false, false, null,
                        PagingFooterKt.`lambda$312077126`, null, null, null, null, null, false, null, numberKeyboard,
                        null, true, 0, 0, null, null, composer, 1572912, 12779520, 8224696
                    )
                    val hintedTextState = `f$5`
                    val hintedValue = hintedTextState.value as String?
                    val hintedModifier = with(rowScope) { companion.weight(1.0f, true) }
                    var hintedOnChange = composer.rememberedValue()
                    if (hintedOnChange === empty) {
                        hintedOnChange = `EmbyDetailScreen$$ExternalSyntheticLambda20`(hintedTextState, 12.toByte())
                        composer.updateRememberedValue(hintedOnChange)
                    }
                    // Unlike the other fields, this one also passes a second PagingFooterKt
                    // composable after the label.
                    CardKt.OutlinedTextField(
                        hintedValue, hintedOnChange as Function1<*, *>, hintedModifier, false, false, null,
                        PagingFooterKt.`_lambda$_183182865`, PagingFooterKt.`lambda$264932720`, null, null, null,
                        null, false, null, null, null, true, 0, 0, null, null, composer, 14155824, 12582912,
                        8257336
                    )
                    // Closes the first row; the four fields that follow are emitted straight into
                    // the column at full width.
                    composer.end(true)

                    val fourthValue = fourthTextState.value as String?
                    var fourthOnChange = composer.rememberedValue()
                    if (fourthOnChange === empty) {
                        fourthOnChange = `EmbyDetailScreen$$ExternalSyntheticLambda20`(fourthTextState, 13.toByte())
                        composer.updateRememberedValue(fourthOnChange)
                    }
                    CardKt.OutlinedTextField(
                        fourthValue, fourthOnChange as Function1<*, *>, null, false, false, null,
                        PagingFooterKt.`lambda$90716656`, null, null, null, null, null, false, null, null, null,
                        true, 0, 0, null, null, composer, 1572912, 12582912, 8257468
                    )
                    val fifthValue = fifthTextState.value as String?
                    var fifthOnChange = composer.rememberedValue()
                    if (fifthOnChange === empty) {
                        fifthOnChange = `EmbyDetailScreen$$ExternalSyntheticLambda20`(fifthTextState, 14.toByte())
                        composer.updateRememberedValue(fifthOnChange)
                    }
                    CardKt.OutlinedTextField(
                        fifthValue, fifthOnChange as Function1<*, *>, null, false, false, null,
                        PagingFooterKt.`lambda$1385135503`, null, null, null, null, null, false, null, null, null,
                        true, 0, 0, null, null, composer, 1572912, 12582912, 8257468
                    )
                    val sixthValue = sixthTextState.value as String?
                    var sixthOnChange = composer.rememberedValue()
                    if (sixthOnChange === empty) {
                        sixthOnChange = `EmbyDetailScreen$$ExternalSyntheticLambda20`(sixthTextState, 15.toByte())
                        composer.updateRememberedValue(sixthOnChange)
                    }
                    CardKt.OutlinedTextField(
                        sixthValue, sixthOnChange as Function1<*, *>, null, false, false, null,
                        PagingFooterKt.`_lambda$_1615412946`, null, null, null, null, null, false, null, null,
                        null, true, 0, 0, null, null, composer, 1572912, 12582912, 8257468
                    )
                    val seventhValue = seventhTextState.value as String?
                    var seventhOnChange = composer.rememberedValue()
                    if (seventhOnChange === empty) {
                        seventhOnChange = `EmbyDetailScreen$$ExternalSyntheticLambda20`(seventhTextState, 16.toByte())
                        composer.updateRememberedValue(seventhOnChange)
                    }
                    CardKt.OutlinedTextField(
                        seventhValue, seventhOnChange as Function1<*, *>, null, false, false, null,
                        PagingFooterKt.`_lambda$_320994099`, null, null, null, null, null, false, null, null,
                        null, true, 0, 0, null, null, composer, 1572912, 12582912, 8257468
                    )

                    // Second row of two fields
                    val secondRowPolicy = RowKt.rowMeasurePolicy(
                        Arrangement.SpacedAligned(
                            8.0f, true,
                            `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(4.toByte())
                        ), top, composer,
                        6
                    )
                    val secondRowKeyHash = composer.compositeKeyHashCode.hashCode()
                    val secondRowLocals = composer.currentCompositionLocalScope()
                    val secondRowMaterialized = AbsoluteAlignment.materializeModifier(composer, companion)
                    // The second row repeats the first row's node sequence with its own policy:
                    // the number field on the left and a text field on the right.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, secondRowPolicy, setMeasurePolicy)
                    Updater.set_impl(composer, secondRowLocals, setLocals)
                    `Key$$ExternalSyntheticOutline0`.m(secondRowKeyHash, composer, setKeyHash, composer, deactivatedAssertion)
                    Updater.set_impl(composer, secondRowMaterialized, setModifier)
                    val secondNumberValue = secondNumberState.value as String?
                    val secondNumberKeyboard = KeyboardOptions(3, 0, 123)
                    val secondNumberModifier = with(rowScope) { companion.weight(1.0f, true) }
                    var secondNumberOnChange = composer.rememberedValue()
                    if (secondNumberOnChange === empty) {
                        // Every callback in the form carries a distinct tag: 0 and 6 through 16,
                        // with none repeated.
                        secondNumberOnChange = `EmbyDetailScreen$$ExternalSyntheticLambda20`(secondNumberState, 6.toByte())
                        composer.updateRememberedValue(secondNumberOnChange)
                    }
                    CardKt.OutlinedTextField(
                        secondNumberValue, secondNumberOnChange as Function1<*, *>, secondNumberModifier, false, false, null,
                        PagingFooterKt.`_lambda$_1678544209`, null, null, null, null, null, false, null, secondNumberKeyboard,
                        null, true, 0, 0, null, null, composer, 1572912, 12779520, 8224696
                    )
                    val secondRowTextValue = secondRowTextState.value as String?
                    val secondRowTextModifier = with(rowScope) { companion.weight(1.0f, true) }
                    var secondRowTextOnChange = composer.rememberedValue()
                    if (secondRowTextOnChange === empty) {
                        secondRowTextOnChange = `EmbyDetailScreen$$ExternalSyntheticLambda20`(secondRowTextState, 7.toByte())
                        composer.updateRememberedValue(secondRowTextOnChange)
                    }
                    CardKt.OutlinedTextField(
                        secondRowTextValue, secondRowTextOnChange as Function1<*, *>, secondRowTextModifier, false, false, null,
                        PagingFooterKt.`_lambda$_882025704`, null, null, null, null, null, false, null, null,
                        null, true, 0, 0, null, null, composer, 1572912, 12582912, 8257464
                    )
                    // Closes the second row before the people header is opened.
                    composer.end(true)

                    // Header row for the people section
                    val headerPolicy = RowKt.rowMeasurePolicy(startArrangement, centerVertically, composer, 48)
                    // The header row packs the icon, spacer and title from the start and centers
                    // them vertically.
                    val headerKeyHash = composer.compositeKeyHashCode.hashCode()
                    val headerLocals = composer.currentCompositionLocalScope()
                    val headerMaterialized = AbsoluteAlignment.materializeModifier(composer, companion)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, headerPolicy, setMeasurePolicy)
                    Updater.set_impl(composer, headerLocals, setLocals)
                    `Key$$ExternalSyntheticOutline0`.m(headerKeyHash, composer, setKeyHash, composer, deactivatedAssertion)
                    Updater.set_impl(composer, headerMaterialized, setModifier)
                    // The icon image comes from ParcelUtils.getPeople(). It is drawn at 18 units
                    // and tinted with the primary color of the MaterialTheme values read from the
                    // composition local.
                    val people = ParcelUtils.getPeople()
                    val localTheme = MaterialThemeKt._localMaterialTheme
                    val primary = (composer.consume(localTheme) as MaterialTheme.Values).colorScheme.primary
                    IconKt.Icon_ww6aTOc_2(
                        people, null, SizeKt.size_3ABfNKs(companion, 18.0f), primary, composer,
                        432, 0
                    )
                    // Fixed 6-unit gap between the icon and the title.
                    OffsetKt.Spacer(composer, SizeKt.width_3ABfNKs(companion, 6.0f))
                    // The title uses the theme's titleSmall style; its text is a fixed string
                    // rather than state.
                    TextKt.Text_Nvy7gAk(
                        "\u6f14\u5458\u4e0e\u5bfc\u6f14", null, 0L, 0L, null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0,
                        (composer.consume(localTheme) as MaterialTheme.Values).typography.titleSmall, composer, 6, 0,
                        131070
                    )
                    // Closes the header row before the people replace group opens.
                    composer.end(true)

                    // One editable row per person
                    composer.startReplaceGroup(-1703979857)
                    (peopleState.value as List<*>).forEachIndexed { index, item ->
                        val person = item as EmbyPerson
                        // Each person gets its own row node inside the replace group, so the row
                        // count can change between compositions without disturbing the fields
                        // above.
                        val personRowPolicy = RowKt.rowMeasurePolicy(startArrangement, centerVertically, composer, 48)
                        val personRowKeyHash = composer.compositeKeyHashCode.hashCode()
                        val personRowLocals = composer.currentCompositionLocalScope()
                        val personRowMaterialized = AbsoluteAlignment.materializeModifier(composer, companion)
                        val personNodeConstructor = ComposeUiNode.Constructor
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(personNodeConstructor)
                        } else {
                            composer.useNode()
                        }
                        Updater.set_impl(composer, personRowPolicy, ComposeUiNode.SetMeasurePolicy)
                        Updater.set_impl(composer, personRowLocals, ComposeUiNode.SetResolvedCompositionLocals)
                        Updater.init_impl(composer, personRowKeyHash, ComposeUiNode.SetCompositeKeyHash)
                        Updater.reconcile_impl(composer, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                        Updater.set_impl(composer, personRowMaterialized, ComposeUiNode.SetModifier)
                        // A null Name is shown as an empty string, so the text field always
                        // receives non-null text.
                        val name = person.Name ?: ""
                        val nameModifier = with(rowScope) { companion.weight(1.0f, true) }
                        // The callback captures peopleState and the index. It is rebuilt when the
                        // index stored in this slot differs from the current one, and reused
                        // otherwise.
                        val nameChanged = composer.changed(index)
                        var onNameChange = composer.rememberedValue()
                        if (nameChanged || onNameChange === empty) {
                            // This callback class is used with tag 0 for the name field and tag 1
                            // for the role field.
                            onNameChange = `EmbyDetailScreen$$ExternalSyntheticLambda23`(peopleState, index, 0.toByte())
                            composer.updateRememberedValue(onNameChange)
                        }
                        CardKt.OutlinedTextField(
                            name, onNameChange as Function1<*, *>, nameModifier, false, false, null,
                            PagingFooterKt.`_lambda$_48029373`, null, null, null, null, null, false, null, null,
                            null, true, 0, 0, null, null, composer, 1572864, 12582912, 8257464
                        )
                        // Separates name and role by 6 units. Both fields carry weight 1, so they
                        // split whatever width the spacer and the remove button leave.
                        OffsetKt.Spacer(composer, SizeKt.width_3ABfNKs(companion, 6.0f))
                        // A null Role is likewise shown as an empty string.
                        val role = person.Role ?: ""
                        val roleModifier = with(rowScope) { companion.weight(1.0f, true) }
                        val roleChanged = composer.changed(index)
                        var onRoleChange = composer.rememberedValue()
                        if (roleChanged || onRoleChange === empty) {
                            onRoleChange = `EmbyDetailScreen$$ExternalSyntheticLambda23`(peopleState, index, 1.toByte())
                            composer.updateRememberedValue(onRoleChange)
                        }
                        CardKt.OutlinedTextField(
                            role, onRoleChange as Function1<*, *>, roleModifier, false, false, null,
                            PagingFooterKt.`_lambda$_1664098772`, null, null, null, null, null, false, null, null,
                            null, true, 0, 0, null, null, composer, 1572864, 12582912, 8257464
                        )
                        // The remove action is a different callback class, built from the same
                        // state and index with tag 2, and is rebuilt under the same index check.
                        val removeChanged = composer.changed(index)
                        var onRemove = composer.rememberedValue()
                        if (removeChanged || onRemove === empty) {
                            onRemove = `PagerStateKt$$ExternalSyntheticLambda0`(peopleState, index, 2.toByte())
                            composer.updateRememberedValue(onRemove)
                        }
                        // The button's icon content comes from a PagingFooterKt composable.
                        CardKt.IconButton(
                            onRemove as Function0<*>, null, false, null, null,
                            PagingFooterKt.`_lambda$_271002945`, composer, 1572864, 62
                        )
                        // Closes this person's row. Each row opened in the loop is closed here,
                        // keeping the node groups balanced for the next person.
                        composer.end(true)
                    }
                    // Closes the replace group around the person rows; end(false) is used because
                    // it is a group rather than a node.
                    composer.end(false)
                    // Closes the column opened at the top of the form.
                    composer.end(true)
                } else {
                    // When skipping is allowed, the whole form stays as last composed and no field
                    // or callback is touched.
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // The casts allow null, but the selection branch dereferences selectedItems and
                // allItems with !!, so both must be non-null whenever selection mode is on.
                val selectionMode = `f$0`
                val selectedItems = `f$6` as SnapshotStateList<*>?
                val allItems = `f$7` as List<*>?
                val scope = `f$8` as CoroutineScope?
                val viewModel = `f$9` as EmbyViewModel?
                val pagedList = `f$10` as PagedList?
                val preferences = `f$11` as BrowserPreferences?
                val favoritesList = `f$12` as SnapshotStateList<*>?
                val composer = p1 as GapComposer
                val changedFlags = p2 as Int
                if (composer.shouldExecute(changedFlags and 1, (changedFlags and 3) != 2)) {
                    // The mode flag picks one of two replace groups with distinct keys, so
                    // switching modes replaces the bar instead of updating it in place.
                    if (selectionMode.value as Boolean) {
                        composer.startReplaceGroup(-1854296982)
                        // Counts are read on every composition. For example, 3 selected out of 10
                        // items passes 3 and 10 to the selection bar.
                        val selectedCount = selectedItems!!.size
                        val totalCount = allItems!!.size
                        // changed compares by equality and changedInstance by identity. The
                        // select-all action is rebuilt when either list reports a change.
                        val selectAllChanged = composer.changed(selectedItems) or composer.changedInstance(allItems)
                        var selectAllAction = composer.rememberedValue()
                        if (selectAllChanged || selectAllAction === empty) {
                            // Select-all captures both lists, so both are checked. The clear and
                            // close actions below capture only the values they check.
                            selectAllAction = `DlnaSheetKt$$ExternalSyntheticLambda1`(selectedItems, allItems, 6.toByte())
                            composer.updateRememberedValue(selectAllAction)
                        }
                        val onSelectAll = selectAllAction as Function0<*>
                        val clearChanged = composer.changed(selectedItems)
                        var clearSelectionAction = composer.rememberedValue()
                        if (clearChanged || clearSelectionAction === empty) {
                            clearSelectionAction = `KoinJavaComponent$$ExternalSyntheticLambda0`(selectedItems, 9.toByte())
                            composer.updateRememberedValue(clearSelectionAction)
                        }
                        val onClearSelection = clearSelectionAction as Function0<*>
                        val closeChanged = composer.changed(selectionMode) or composer.changed(selectedItems)
                        var closeSelectionAction = composer.rememberedValue()
                        if (closeChanged || closeSelectionAction === empty) {
                            // The close action captures the selection list and the mode state, so
                            // it is rebuilt if either changes.
                            closeSelectionAction = `EmbyFavoritesScreenKt$$ExternalSyntheticLambda15`(selectedItems, selectionMode, 1.toByte())
                            composer.updateRememberedValue(closeSelectionAction)
                        }
                        // Receives the two counts and the three remembered actions.
                        PagingFooterKt.FavoritesSelectionTopBar(
                            selectedCount, totalCount, onSelectAll, onClearSelection,
                            closeSelectionAction as Function0<*>, composer, 0
                        )
                        // Closes the selection replace group.
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-1853857929)
                        val tabState = `f$1`
                        // The tab value may be null and is passed to the top bar unchanged.
                        val currentTab = tabState.value as FavoriteTab?
                        val refreshChanged = composer.changedInstance(scope) or composer.changedInstance(viewModel) or
                            composer.changedInstance(pagedList)
                        // Only the scope, view model and paged list instances decide whether the
                        // refresh action is rebuilt; the state holders and favorites list it also
                        // captures are not compared.
                        var refreshAction = composer.rememberedValue()
                        if (refreshChanged || refreshAction === empty) {
                            refreshAction = `EmbyFavoritesScreenKt$$ExternalSyntheticLambda29`(
                                scope, viewModel, `f$2`, `f$3`,
                                tabState, `f$4`, pagedList, `f$5`, favoritesList, 0.toByte()
                            )
                            composer.updateRememberedValue(refreshAction)
                        }
                        val onRefresh = refreshAction as Function0<*>
                        val preferencesChanged = composer.changedInstance(preferences)
                        var onTabSelected = composer.rememberedValue()
                        if (preferencesChanged || onTabSelected === empty) {
                            // Tab selection captures the preferences and the tab state, and is
                            // rebuilt when the preferences instance changes.
                            onTabSelected = `PersonMergeScreen$$ExternalSyntheticLambda62`(preferences, tabState, 2.toByte())
                            composer.updateRememberedValue(onTabSelected)
                        }
                        // Receives the refresh action, the current tab and the tab-selection
                        // callback.
                        PagingFooterKt.EmbyFavoritesTopBar(onRefresh, currentTab, onTabSelected as Function1<*, *>, composer, 0)
                        // Closes the non-selection replace group.
                        composer.end(false)
                    }
                } else {
                    // Skipping leaves whichever bar was last composed in place.
                    composer.skipToGroupEnd()
                }
            }
        }
        // Both branches and both skip paths end here with Unit.
        return Unit
    }

    /**
     * Top-bar constructor. Its parameter order differs from the field order: selectionMode goes to
     * f$0, tabState to f$1 and the four refresh states to f$2 through f$5, while the nullable
     * values fill f$6 through f$12.
     */
    constructor(
        selectedItems: SnapshotStateList<*>?, allItems: List<*>?, selectionMode: MutableState<*>,
        scope: CoroutineScope?, viewModel: EmbyViewModel?, pagedList: PagedList?, preferences: BrowserPreferences?,
        tabState: MutableState<*>, firstRefreshState: MutableState<*>, secondRefreshState: MutableState<*>,
        thirdRefreshState: MutableState<*>, fourthRefreshState: MutableState<*>,
        favoritesList: SnapshotStateList<*>?
    ) {
        // Any nonzero id routes invoke to the top-bar branch.
        `$r8$classId` = 1
        `f$6` = selectedItems
        `f$7` = allItems
        `f$0` = selectionMode
        `f$8` = scope
        `f$9` = viewModel
        `f$10` = pagedList
        `f$11` = preferences
        `f$1` = tabState
        `f$2` = firstRefreshState
        `f$3` = secondRefreshState
        `f$4` = thirdRefreshState
        `f$5` = fourthRefreshState
        `f$12` = favoritesList
    }
}
