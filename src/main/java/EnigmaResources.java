/*
 * Static image fields shared across components; Key, Light and Plugboard paint from some of them,
 * and each starts null until assigned.
 */
import java.awt.Image;

public class EnigmaResources {

    public static Image keyUpImage;
    public static Image keyDownImage;
    public static Image lightOffImage;
    public static Image wheelImage;
    public static Image plugImage;
    public static Image bannerImage;
}
