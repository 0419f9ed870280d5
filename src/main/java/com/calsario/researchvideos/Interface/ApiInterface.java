/*
 * Declares the Retrofit GET requests sent to one endpoint; each returns an unsent Call, run by
 * execute() or enqueue(), whose body type maps the reply's "records" array.
 */
package com.calsario.researchvideos.Interface;

import com.calsario.researchvideos.Model.JsonDataCat;
import com.calsario.researchvideos.Model.JsonDataPop;
import com.calsario.researchvideos.Model.JsonDataSelectedCat;
import com.calsario.researchvideos.Model.JsonDataSelectedInstitute;
import com.calsario.researchvideos.Model.JsonDataSelectedSubject;
import com.calsario.researchvideos.Model.JsonDataSubject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiInterface {


    @GET("exec?id=YOUR_SHEET_ID&sheet=Info&header=1&startRow=2")
    Call<JsonDataSubject> apiCall();

    @GET("exec?id=YOUR_SHEET_ID&sheet=Institute&header=1&startRow=2")
    Call<JsonDataPop> apiCallPop();

    @GET("exec?id=YOUR_SHEET_ID&sheet=Videos&header=1&startRow=2")
    Call<JsonDataSelectedCat> apiCallSelected(@Query("Subjects") String subjects);


    /**
     * Same Info sheet as apiCall, narrowed by Author, but parsed into the Category-based wrapper
     * rather than the Subject one.
     */
    @GET("exec?id=YOUR_SHEET_ID&sheet=Info&header=1&startRow=2")
    Call<JsonDataSelectedSubject> apiCallSelectedSubject(@Query("Author") String author);

    @GET("exec?id=YOUR_SHEET_ID&sheet=Info&header=1&startRow=2")
    Call<JsonDataSelectedInstitute> apiCallSelectedInstitute(@Query("Institute") String institute);

    @GET("exec?id=YOUR_SHEET_ID&sheet=Author&header=1&startRow=2")
    Call<JsonDataCat> apiCallCat();
}
