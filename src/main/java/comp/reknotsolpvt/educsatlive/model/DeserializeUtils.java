package comp.reknotsolpvt.educsatlive.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import comp.reknotsolpvt.educsatlive.gsonAdapters.IntegerTypeAdapter;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Every parser here has one contract: any exception yields null, so callers must null-check the
 * result. An empty JSON array gives an empty list, and a JSON literal null also gives null.
 */
public class DeserializeUtils {
    /**
     * A new Gson is built on each call. The adapter is registered for fields declared as primitive
     * int. ChaptList, DistrictList and QuestionAnswerModel hold only Strings, so it never touches
     * them.
     */
    public static Gson getGsonObject() {
        return new GsonBuilder()
                .registerTypeAdapter(int.class, new IntegerTypeAdapter())
                .create();
    }
    /**
     * This method deserializes the json
     *
     * @param json - json to be deserialized
     * @return - deserialized list, or null on failure
     */
    public static List<VideoList> deserializeVideoListResponse(String json) {
        List<VideoList> response = null;
        try {
            Gson gson = getGsonObject();
            // The anonymous TypeToken subclass keeps the generic element type. Passing List.class
            // instead would produce maps, not VideoList objects.
            Type listType = new TypeToken<List<VideoList>>() {
            }.getType();
            // Keys must match field names exactly. Unknown keys are ignored, and missing keys
            // leave fields null.
            response = gson.fromJson(json, listType);
        } catch (Exception e) {
        }
        // Null here means the JSON was malformed or did not fit the list type.
        return response;
    }
    /**
     * This method deserializes the json
     *
     * @param json - json to be deserialized
     * @return - deserialized list, or null on failure
     */
    public static List<ChaptList> deserializeChapterListResponse(String json) {
        List<ChaptList> response = null;
        try {
            Gson gson = getGsonObject();
            Type listType = new TypeToken<List<ChaptList>>() {
            }.getType();
            // ChaptList has an implicit no-arg constructor, which Gson uses to create each
            // element.
            response = gson.fromJson(json, listType);
        } catch (Exception e) {
        }
        return response;
    }
    /**
     * This method deserializes the json
     *
     * @param json - json to be deserialized
     * @return - deserialized list, or null on failure
     */
    public static List<DistrictList> deserializeDistrictListResponse(String json) {
        List<DistrictList> response = null;
        try {
            Gson gson = getGsonObject();
            Type listType = new TypeToken<List<DistrictList>>() {
            }.getType();
            // DistrictList has no no-arg constructor. Gson therefore allocates it without running
            // any constructor, so field initializers added later would not run.
            response = gson.fromJson(json, listType);
        } catch (Exception e) {
        }
        return response;
    }
    /**
     * This method deserializes the json
     *
     * @param json - json to be deserialized
     * @return - deserialized list, or null on failure
     */
    public static List<RankList> deserializeRankListResponse(String json) {
        List<RankList> response = null;
        try {
            Gson gson = getGsonObject();
            Type listType = new TypeToken<List<RankList>>() {
            }.getType();
            response = gson.fromJson(json, listType);
        } catch (Exception e) {
        }
        return response;
    }
    /**
     * This method deserializes the json
     *
     * @param json - json to be deserialized
     * @return - deserialized list, or null on failure
     */
    public static List<TestList> deserializeTestListResponse(String json) {
        List<TestList> response = null;
        try {
            Gson gson = getGsonObject();
            Type listType = new TypeToken<List<TestList>>() {
            }.getType();
            response = gson.fromJson(json, listType);
        } catch (Exception e) {
        }
        return response;
    }
    /**
     * This method deserializes the json
     *
     * @param json - json to be deserialized
     * @return - deserialized list, or null on failure
     */
    public static List<TestHistoryList> deserializeHistoryTestListResponse(String json) {
        List<TestHistoryList> response = null;
        try {
            Gson gson = getGsonObject();
            Type listType = new TypeToken<List<TestHistoryList>>() {
            }.getType();
            response = gson.fromJson(json, listType);
        } catch (Exception e) {
        }
        return response;
    }
    /**
     * This method deserializes the json
     *
     * @param json - json to be deserialized
     * @return - deserialized list, or null on failure
     */
    public static List<BatchesList> deserializeBatchesListResponse(String json) {
        List<BatchesList> response = null;
        try {
            Gson gson = getGsonObject();
            Type listType = new TypeToken<List<BatchesList>>() {
            }.getType();
            response = gson.fromJson(json, listType);
        } catch (Exception e) {
        }
        return response;
    }
    /**
     * This method deserializes the json
     *
     * @param json - json to be deserialized
     * @return - deserialized list, or null on failure
     */
    public static List<NotesList> deserializeNotesListResponse(String json) {
        List<NotesList> response = null;
        try {
            Gson gson = getGsonObject();
            Type listType = new TypeToken<List<NotesList>>() {
            }.getType();
            response = gson.fromJson(json, listType);
        } catch (Exception e) {
        }
        return response;
    }
    /**
     * This method deserializes the json
     *
     * @param json - json to be deserialized
     * @return - deserialized list, or null on failure
     */
    public static List<QuestionAnswerModel> deserializeQuestionListResponse(String json) {
        List<QuestionAnswerModel> response = null;
        try {
            Gson gson = getGsonObject();
            Type listType = new TypeToken<List<QuestionAnswerModel>>() {
            }.getType();
            // QuestionAnswerModel also lacks a no-arg constructor, so elements are allocated
            // without running a constructor. All fields stay null unless their key is present.
            response = gson.fromJson(json, listType);
        } catch (Exception e) {
        }
        return response;
    }
     /**
     * This method deserializes the json
     *
     * @param json - json to be deserialized
     * @return - deserialized list, or null on failure
     */
    public static List<FormulaList> deserializeFormulaList(String json) {
        List<FormulaList> response = null;
        try {
            Gson gson = getGsonObject();
            Type listType = new TypeToken<List<FormulaList>>() {
            }.getType();
            response = gson.fromJson(json, listType);
        } catch (Exception e) {
        }
        return response;
    }
}
