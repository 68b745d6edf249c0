package chat.networks.social.forall.messenger.com.messengerforallsocialnetworks.main.entity;

/**
 * An entry of the free app list. The list is created empty and nothing is read from its items.
 */
public class FreeAppItem {
}
