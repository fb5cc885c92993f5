/*
 * Renders the body text of a delete confirmation as column content. It builds a warning sentence
 * whose noun is singular or plural according to the captured count, then draws it in the theme's
 * bodyLarge style with the onErrorContainer color and 16 of padding on every side.
 */
package app.lanrito.mpvex.ui.browser.dialogs;

import androidx.collection.IntIntPair$$ExternalSyntheticOutline0;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.material3.MaterialTheme$Values;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.ui.Modifier$Companion;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class DeleteConfirmationDialogKt$$ExternalSyntheticLambda6 implements Function3 {
    public final int f$0;

    public DeleteConfirmationDialogKt$$ExternalSyntheticLambda6(int count) {
        this.f$0 = count;
    }

    @Override
    public final Object invoke(Object scopeObject, Object composerObject, Object changedObject) {
        ColumnScopeInstance columnScopeInstance = (ColumnScopeInstance) scopeObject;
        GapComposer gapComposer = (GapComposer) composerObject;
        int changed = (Integer) changedObject;
        columnScopeInstance.getClass();
        // The body runs only when shouldExecute reports that the changed bits require it.
        // Otherwise skipToGroupEnd keeps the text drawn last time.
        if (gapComposer.shouldExecute(1 & changed, (changed & 17) != 16)) {
            // Only a count of exactly 1 gives the singular. Any other count, including 0 or a
            // negative value, adds an s; for example, a count of 3 reads "The selected items will
            // be permanently deleted."
            String suffix = this.f$0 == 1 ? "" : "s";
            String message = IntIntPair$$ExternalSyntheticOutline0.m("This action cannot be undone. The selected item", suffix, " will be permanently deleted.");
            StaticProvidableCompositionLocal staticProvidableCompositionLocal = MaterialThemeKt._localMaterialTheme;
            // The style and the text color both come from the MaterialTheme values provided
            // through the composition local, so they follow the current theme.
            TextStyle textStyle = ((MaterialTheme$Values) gapComposer.consume(staticProvidableCompositionLocal)).typography.bodyLarge;
            // FontWeight.Medium overrides whatever weight bodyLarge carries.
            TextKt.Text_Nvy7gAk(message, OffsetKt.padding_3ABfNKs(Modifier$Companion.$$INSTANCE, 16.0f), ((MaterialTheme$Values) gapComposer.consume(staticProvidableCompositionLocal)).colorScheme.onErrorContainer, 0L, null, FontWeight.Medium, null, 0L, null, null, 0L, 0, false, 0, 0, textStyle, gapComposer, 1572912, 0, 131000);
        } else {
            gapComposer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
