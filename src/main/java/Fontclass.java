/**
 * Intro calls initFontclass once before loading its images. Every screen draws its text with the
 * small bold system font, so there is nothing more to prepare.
 */
public class Fontclass
{
	static void initFontclass()
	{
	}
}
