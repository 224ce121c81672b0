/*
 * Dismisses the dialog, then uses the fragment's navigation controller to go up one step unless
 * the current destination is already the graph's start destination.
 */
package app.pdfviewer.listeners;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;

import com.afollestad.materialdialogs.MaterialDialog;



import it.aci.informatica.acisign.ui.pdfviewer.PdfViewerFragment;

/**
 * Used to hide the dialog
 */
public final class DismissClickListener implements View.OnClickListener {
    public final MaterialDialog dialog;
    public final PdfViewerFragment fragment;

    public DismissClickListener(MaterialDialog dialog, PdfViewerFragment fragment, String param) {
        this.dialog = dialog;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        // The dialog is dismissed before the navigation check, so it closes even when no
        // navigation follows.
        this.dialog.dismiss();
        NavController navController = NavHostFragment.findNavController(this.fragment);
        NavGraph graph = navController.getGraph();
        // This is the start destination id; a null current destination also leads to navigateUp.
        int graphId = graph.getStartDestination();
        NavDestination currentGraph = navController.getCurrentDestination();
        // Only acts when the current destination is not the graph's own id
        if (currentGraph == null || graphId != currentGraph.getId()) {
            navController.navigateUp();
        }
    }
}
