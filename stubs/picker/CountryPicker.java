package picker;

/** Stand-in for a country-picker library's picker (outside code, renamed); its id table is not known here. */
public interface CountryPicker {
    int[] COUNTRY_IDS = new int[0];

    void selectCountry(int index);
}
