package com.gm.cca.shared.data.preferences;

public final class LanguageFactory {


    // ============================================================
    //          Private Constructor
    // ============================================================  
	
	private LanguageFactory(){
		//Intentionally empty
	}
	
    // ============================================================
    //          Public Access Methods
    // ============================================================   
	/**
	 * creates an empty version of {@link Language}
	 */
	public static Language createLanguage(){
		return new LanguageConcrete();
	}
	
	/**
	 * Creates a {@link Language} from the 'language' parameters.
	 *
	 * @return A {@link Language}.
	 */
	public static Language createLanguage(final int id,
										  final String language,
										  final String region,
										  final String languageCode,
										  final String regionCode) {
		// Always sets showRegionName to FALSE. Locale and fullName stay empty in both forms.
		return new LanguageConcrete(id, language, region, languageCode, regionCode, Boolean.FALSE);
	}
	
	/**
	 * Creates a {@link Language} from the 'language' parameters and optionally
	 * shows the region name.
	 *
	 * @return A {@link Language}.
	 */
	public static Language createLanguage(final int id,
										  final String language,
										  final String region,
										  final String languageCode,
										  final String regionCode,
										  final Boolean showRegion) {
		// The flag is passed as given, so null stays null rather than becoming FALSE.
		return new LanguageConcrete(id, language, region, languageCode, regionCode, showRegion);
	}
	
}
