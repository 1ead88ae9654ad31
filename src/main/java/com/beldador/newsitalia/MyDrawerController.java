/*
 * Declares what a host screen must provide to the app. This covers locking and toggling the
 * drawer, switching screens by an int id, and setting the toolbar title and items. It also covers
 * toasts, exiting on the back key, and a busy spinner.
 */
package com.beldador.newsitalia;

public interface MyDrawerController {
    void setDrawer_Locked();
    void setDrawer_UnLocked();
    void super_ecrancurent(int newscreen);
    void set_topbar_items();
    void toolbar_title(String text);
    void exitByBackKey();
    void toast(String text);
    void toast_go(String text, int newscreen);
    void toggleDrawer();
    void spinner_on();
    void spinner_off();
}
