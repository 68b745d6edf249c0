/*
 * Holds an icon's drawable name and a row's text for TitleAdapter. Neither can be changed after
 * construction.
 */
package chat.networks.social.forall.messenger.com.messengerforallsocialnetworks.main.model2;

/**
 * One row of the title list: the drawable name of its icon and its text.
 */
public class TitleItem {

    /**
     * Stored as given; the constructor accepts null for either.
     */
    private String icon, title;

    public TitleItem(String icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}
