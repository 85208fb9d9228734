package platform;

/**
 * The platform support object that SharedInstanceHolder holds; it carries no members.
 */
public final class PlatformSupport {
}
