/*
 * Static lookup tables for country-dependent UI. Names, phone prefixes, phone masks and flag
 * drawables are keyed by short string keys, flag drawables and support flags by numeric codes, and
 * car-plate masks map to example-plate drawables. All tables are filled in static initialisers and
 * read through static getters, which return null for absent keys. The string keys and the numeric
 * codes are linked only through countryCodeByIso. formatPlateNumber spaces out a plate string
 * without using any table.
 */
package ru.aldera.hivetaxidriverapp.orders;

import android.util.Log;

import com.hivetaxi.driver.clubua.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CountryData {
	
	/**
	 * Holds just 949, which is also listed in supportedCountryCodes.
	 */
	static ArrayList<Long> specialCountryCodes = new ArrayList<Long>();

	static {
		specialCountryCodes.add(Long.valueOf(949));		
	}
	
	/**
	 * Links string keys to numeric codes. "us" and "my" have no entry here, and 1003 appears in
	 * the numeric tables without a string key, so getCountryNameByCode(1003) returns null.
	 */
	static HashMap<String, Long> countryCodeByIso = new HashMap<String, Long>();
	static {
		countryCodeByIso.put("ru", Long.valueOf(643));
		countryCodeByIso.put("bl", Long.valueOf(974));
		countryCodeByIso.put("kk", Long.valueOf(398));
		countryCodeByIso.put("tr", Long.valueOf(949));
		countryCodeByIso.put("az", Long.valueOf(944));
		countryCodeByIso.put("uk", Long.valueOf(980));
		countryCodeByIso.put("uz", Long.valueOf(860));
		countryCodeByIso.put("md", Long.valueOf(498));
		countryCodeByIso.put("am", Long.valueOf(51));
	}
	
	static ArrayList<Long> supportedCountryCodes = new ArrayList<Long>();
	static {
		supportedCountryCodes.add(Long.valueOf(643));
		supportedCountryCodes.add(Long.valueOf(944));
		supportedCountryCodes.add(Long.valueOf(949));
		supportedCountryCodes.add(Long.valueOf(974));
		supportedCountryCodes.add(Long.valueOf(398));
		supportedCountryCodes.add(Long.valueOf(1003));
		supportedCountryCodes.add(Long.valueOf(980));
		supportedCountryCodes.add(Long.valueOf(860));
		supportedCountryCodes.add(Long.valueOf(498));
		supportedCountryCodes.add(Long.valueOf(51));
	}
	
	static HashMap<String, String> countryNames = new HashMap<String, String>();
	static {
		countryNames.put("ru",  "Россия");
		countryNames.put("bl",  "Беларусь");
		countryNames.put("kk",  "Казахстан");
		countryNames.put("us",  "USA");
		countryNames.put("tr",  "Türkiye");
		countryNames.put("az",  "Azerbaijan");
		countryNames.put("uk",  "Украина");
		countryNames.put("uz",  "Узбекистан");
		countryNames.put("md",  "Молдова");
		countryNames.put("am",  "Հայաստան");
	}
	
	static HashMap<String, String> countryPhoneCodes = new HashMap<String, String>();
	static {
		countryPhoneCodes.put("ru", "+7");
		countryPhoneCodes.put("bl", "+375");
		// Together with the "kk" mask this builds a bracketed prefix: "+7(7" followed by "##) ###
		// ##-##" reads "+7(7##) ### ##-##".
		countryPhoneCodes.put("kk", "+7(7");
		countryPhoneCodes.put("us", "+1");
		countryPhoneCodes.put("tr", "+90");
		countryPhoneCodes.put("az", "+994");
		countryPhoneCodes.put("uk", "+380");
		countryPhoneCodes.put("uz", "+998");
		countryPhoneCodes.put("my", "+60");
		countryPhoneCodes.put("md", "+373");
		countryPhoneCodes.put("am", "+374");		
	}

	static HashMap<String, Integer> countryFlagIcons = new HashMap<String, Integer>();
	static {
		countryFlagIcons.put("ru", R.drawable.flag_russia);
		countryFlagIcons.put("uk", R.drawable.flag_uk);
		countryFlagIcons.put("bl", R.drawable.flag_belarus);
		countryFlagIcons.put("kk", R.drawable.flag_kz);
		countryFlagIcons.put("us", R.drawable.flag_usa);
		countryFlagIcons.put("tr", R.drawable.turkey_flag);
		countryFlagIcons.put("az", R.drawable.azerbaycan_flag);
		countryFlagIcons.put("uz", R.drawable.uzbekistan);
		countryFlagIcons.put("my", R.drawable.malaysia);
		countryFlagIcons.put("md", R.drawable.moldova);
		countryFlagIcons.put("am", R.drawable.armenia);
	}
	
	static HashMap<String, String> phoneMasks = new HashMap<String, String>();
	static {
		phoneMasks.put("ru", "(###) ###-####");
		phoneMasks.put("bl", "## ### ####");
		phoneMasks.put("kk", "##) ### ##-##");
		phoneMasks.put("us", "(###) ###-####");	
		phoneMasks.put("tr", "### ### ####");
		phoneMasks.put("az", "(##) ###-##-##");
		phoneMasks.put("uk", "(##) ###-##-##");
		phoneMasks.put("uz", "(##) ###-##-##");
		phoneMasks.put("my", "### ### ####");
		phoneMasks.put("md", "(##) ##-##-##");
		phoneMasks.put("am", "(##) ##-##-##");
	}
	
	static HashMap<String, Integer> plateNumberIcons  = new HashMap<String, Integer>();	
	static {
		plateNumberIcons.put("## UU ####", R.drawable.turkey_number_example1);
		plateNumberIcons.put("## UUU ##", R.drawable.turkey_number_example2);
		plateNumberIcons.put("## UUU ###", R.drawable.turkey_number_example3);
		plateNumberIcons.put("## U ####", R.drawable.turkey_number_example4);
		plateNumberIcons.put("## U #####", R.drawable.turkey_number_example5);
		plateNumberIcons.put("##-UU-###", R.drawable.az_number_example);
		plateNumberIcons.put("U ### UU ##", R.drawable.reg_num_ru2);
		plateNumberIcons.put("UU #### UU", R.drawable.ua1);
		plateNumberIcons.put("UU #### U", R.drawable.ua4);
		plateNumberIcons.put("### ## UU", R.drawable.ua6);
		plateNumberIcons.put("U ### UU ###", R.drawable.reg_num_ru3);
		plateNumberIcons.put("# UUU ####", R.drawable.reg_num_by);
		plateNumberIcons.put("### UU ##", R.drawable.reg_num_kz_2u);
		plateNumberIcons.put("### UUU ##", R.drawable.reg_num_kz_3u);
		plateNumberIcons.put("U ### UU", R.drawable.reg_num_kz1);
		plateNumberIcons.put("U ### UUU", R.drawable.reg_num_kz2);
		plateNumberIcons.put("##-## UUU", R.drawable.reg_num_ussr_black);
		plateNumberIcons.put("U #### UU", R.drawable.reg_num_ussr_white);
		plateNumberIcons.put("UU ####", R.drawable.reg_num_mal1);
		plateNumberIcons.put("UUU ####", R.drawable.reg_num_mal2);
    plateNumberIcons.put("## ### UUU", R.drawable.uz_number_02);
    plateNumberIcons.put("## U ### UU", R.drawable.uz_number);
    plateNumberIcons.put("UUU ###", R.drawable.md_number_example_1);
    plateNumberIcons.put("U UU ###", R.drawable.md_number_example_2);
    // "### UU ##" was already put with reg_num_kz_2u, and this put replaces that drawable in the
    // map; getPlateIcon uses the country code to choose between the two.
    plateNumberIcons.put("### UU ##", R.drawable.am_02);
    plateNumberIcons.put("## UU ###", R.drawable.am_1);
	}

	/**
	 * Kept apart from countryFlagIcons and partly pointing at other drawables: 643 maps to
	 * R.drawable.russia, whereas countryFlagIcons maps "ru" to R.drawable.flag_russia.
	 */
	static HashMap<Long,Integer> countryFlagByCode  = new HashMap<Long,Integer>();	
	static {
	  countryFlagByCode.put(Long.valueOf(643), R.drawable.russia);
    countryFlagByCode.put(Long.valueOf(944), R.drawable.azerbaycan_flag);
    countryFlagByCode.put(Long.valueOf(949), R.drawable.turkey_flag);
    countryFlagByCode.put(Long.valueOf(974), R.drawable.belarus);
    countryFlagByCode.put(Long.valueOf(398), R.drawable.kazakhstan);
    countryFlagByCode.put(Long.valueOf(1003), R.drawable.malaysia);
    countryFlagByCode.put(Long.valueOf(980), R.drawable.flag_uk);
    countryFlagByCode.put(Long.valueOf(860), R.drawable.uzbekistan);
    countryFlagByCode.put(Long.valueOf(498), R.drawable.moldova);
    countryFlagByCode.put(Long.valueOf(51), R.drawable.armenia);
	}
	
  /**
   * Inserts a space wherever the input switches between digit and non-digit characters, so
   * "AB123C" becomes "AB 123 C". The string must be non-empty, since c[0] is read before the loop.
   */
  public static String formatPlateNumber(String s) {
    char []c = s.toCharArray();
    String res = ""+c[0];
    int i0 = -1;
    for (int i=0; i < c.length; i++) {
      Log.d("regnum", "s[i]="+c[i]);
      // 1 marks a digit and -1 anything else, so the product with the previous mark is negative
      // exactly when the kind of character changes.
      int i1 = -1;
      try {
        Integer.parseInt("" + c[i]);
        i1 = 1;
      } catch (Exception e) {
      }
      
      // The first character is already in res, so here it only seeds the previous mark.
      if (i==0) {
        i0 = i1;
        continue;
      }
      Log.d("regnum", "i1="+i1);
      Log.d("regnum", "i0 * i1="+(i0 * i1));
      if (i0 * i1 < 0) {
        res += " ";
      }
      res +=  c[i];
      i0 = i1;
    }
    
        
    return res;
  }
  
	public static int getKeyboardLayout(Long countryCode)
	{
		// A null countryCode throws on longValue(); every code other than 51 and 643 gets the
		// en_all layout.
		if(countryCode.longValue() == 51)
			return R.xml.am_kbd;
		if(countryCode.longValue() == 643)
			return R.xml.rus_kbd;
		else
			return R.xml.en_all;
	}
	public static Integer getPlateIcon(String mask, long countryCode) {
	  // This mask needs the country to pick its icon: 398 gives reg_num_kz_2u, 51 gives am_02, and
	  // any other country gets null rather than the map's entry.
	  if ("### UU ##".equals(mask) && countryCode == 398) {
	    return R.drawable.reg_num_kz_2u;
	  }else if("### UU ##".equals(mask) && countryCode == 51){
	    return R.drawable.am_02;
	  }
	  else if ("### UU ##".equals(mask)) {
	    return null;
	  }
		return plateNumberIcons.get(mask);
	}
	
	public static Integer getFlagIcon(long countryCode){
	 // The long autoboxes to a Long key, and an unknown code returns null.
	 return countryFlagByCode.get(countryCode);
	}
	
	public static boolean isSupportedCountry(long countryCode) {
		// contains compares the boxed Long by value, so 643L matches the stored Long.valueOf(643).
		return supportedCountryCodes.contains(countryCode); 
	}
	
	public static boolean isSpecialCountry(long countryCode) {
		return specialCountryCodes.contains(countryCode);
	}
	
	
	public static String getCountryNameByCode(Long code) {
		// A linear scan over the map; the stored codes are distinct, so HashMap's unspecified
		// iteration order cannot change which name is found. A null code throws on equals, and a
		// code with no entry returns null.
		for (Map.Entry<String, Long> entry : countryCodeByIso.entrySet()) {
			if (code.equals(entry.getValue())) {
				String iso = entry.getKey();
				return countryNames.get(iso);
			}
		}
		return null;
	}
	
	
	public static String getCountryName(String iso) {
		// A key present in other tables may be missing here: "my" has a phone code, mask and flag
		// but no name, so it gives null.
		return countryNames.get(iso);
	}
	
	public static Long getCountryCode(String iso) {
		return countryCodeByIso.get(iso);
	}
	
	public static String getPhoneCode(String iso) {
		return countryPhoneCodes.get(iso);
	}
	
	public static Integer getCountryFlagIcon(String iso) {
		return countryFlagIcons.get(iso);
	}
	
	public static String getPhoneMask(String iso) {
		return phoneMasks.get(iso);
	}
}
