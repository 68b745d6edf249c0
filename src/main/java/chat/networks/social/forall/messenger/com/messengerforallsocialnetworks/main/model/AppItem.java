/*
 * Value holder for one catalogue entry's name, kind, website and image strings. The fragments'
 * asset loaders fill it, and it is compared by content.
 */
package chat.networks.social.forall.messenger.com.messengerforallsocialnetworks.main.model;

public class AppItem {

    private String name, kind, website, image;

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Compares name, website and image with null-safe checks but ignores kind, so the same entry
     * listed under General and under Toys counts as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AppItem appItem = (AppItem) o;

        if (name != null ? !name.equals(appItem.name) : appItem.name != null) return false;
        if (website != null ? !website.equals(appItem.website) : appItem.website != null)
            return false;
        return image != null ? image.equals(appItem.image) : appItem.image == null;

    }

    /**
     * Combines the same three fields as equals, using 0 for null and multiplying by 31 at each
     * step, so equal items share a hash; kind is left out to match equals.
     */
    @Override
    public int hashCode() {
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (website != null ? website.hashCode() : 0);
        result = 31 * result + (image != null ? image.hashCode() : 0);
        return result;
    }
}
