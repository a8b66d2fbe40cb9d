// Stand-in in stubs/ for search-dialog's Searchable (ir.mirrajabi.searchdialog, not served by any registry).
package ir.mirrajabi.searchdialog.core;

/** An item of a search dialog, listed and filtered by its title. */
public interface Searchable {

    String getTitle();
}
