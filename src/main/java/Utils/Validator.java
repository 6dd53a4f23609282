/*
 * A validation result is built through ValidatorBuilder. The builder takes the string, the rules,
 * the length limits, a regex and the error messages. Its validate method checks in a fixed order:
 * trim, null or empty, regex, maximum length, minimum length. It stops at the first failure,
 * records an error code, and copies its fields into a new Validator. The Validator then answers
 * isValid and maps the code to a message in getErrorMessage, returning "" when the code is 0. Its
 * setters change only the message texts, never the stored result.
 */
package Utils;

public class Validator {

    /**
     * Stays 0 on success, which makes getErrorMessage fall to its default branch.
     */
    private int error_code;
    public static final int NOT_NULL=1;
    public static final int MAX_LENGTH=2;
    public static final int MIN_LENGTH=3;
    private boolean trim=false;
    public static final int TRIM=3;
    private String string;
    private boolean isValid=false;
    private int max_length;
    private int min_length;
    private String match;
    private boolean not_null=false;

    private String msg_error_null;
    private String msg_error_empty;
    private String msg_error_max_length;
    private String msg_error_min_length;
    private String msg_error_match;



    /**
     * Error codes are separate from the rule constants above and may share their values; for
     * example, ERROR_NULL and MAX_LENGTH are both 2.
     */
    private static final int ERROR_NULL=2;
    private static final int ERROR_EMPTY=1;
    private static final int ERROR_MAX_LENGTH=3;
    private static final int ERROR_MIN_LENGTH=4;
    private static final int ERROR_MATCH=5;


    /**
     * Copies every builder field. Builder.validate makes one each time it finishes.
     */
    public Validator(ValidatorBuilder builder) {
        this.not_null=builder.not_null;
        this.max_length=builder.max_length;
        this.min_length=builder.min_length;
        this.trim=builder.trim;
        this.string=builder.string;
        this.isValid=builder.isValid;
        this.match=builder.match;
        this.error_code=builder.error_code;
        this.msg_error_empty=builder.msg_error_empty;
        this.msg_error_match=builder.msg_error_match;
        this.msg_error_max_length=builder.msg_error_max_length;
        this.msg_error_min_length=builder.msg_error_min_length;
        this.msg_error_null=builder.msg_error_null;
    }
    public boolean isValid(){
        return this.isValid;
    }

    public void setMsg_error_null(String msg_error_null) {
        this.msg_error_null = msg_error_null;
    }

    public void setMsg_error_empty(String msg_error_empty) {
        this.msg_error_empty = msg_error_empty;
    }
    public void setMsg_error_max_length(String msg_error_max_length) {
        this.msg_error_max_length = msg_error_max_length;
    }

    public void setMsg_error_min_length(String msg_error_min_length) {
        this.msg_error_min_length = msg_error_min_length;
    }

    public void setMsg_error_match(String msg_error_match) {
        this.msg_error_match = msg_error_match;
    }


    public String getErrorMessage(){
        switch (error_code){
            case ERROR_NULL:
                return this.msg_error_null;
            case ERROR_EMPTY:
                return this.msg_error_empty;
            case ERROR_MATCH:
                return this.msg_error_match;
            case ERROR_MAX_LENGTH:
                return this.msg_error_max_length;
            case ERROR_MIN_LENGTH:
                return this.msg_error_min_length;
            default:
                return "";
        }

    }

    public static class ValidatorBuilder{
        private boolean not_null=false;
        /**
         * -1 means no limit, and the length checks are skipped.
         */
        private int max_length=-1;
        private int min_length=-1;
        private boolean trim=false;
        private String string;
        private boolean isValid=false;
        private String match;
        private int error_code;
        private String msg_error_null="El campo esta vacio";
        private String msg_error_empty="El campo esta vacio";
        /**
         * These texts are built when the builder is created, while max_length, min_length and
         * match still hold -1, -1 and null. The defaults therefore embed -1 or null unless
         * replaced through the setters.
         */
        private String msg_error_max_length="La cadena debe ser menor a "+max_length;
        private String msg_error_min_length="La cadena debe ser mayor a "+min_length;
        private String msg_error_match="La cadena no coincide con el formato :"+match;

        public ValidatorBuilder setMaxLength(int max_length){
            this.max_length=max_length;
            return this;
        }
        public ValidatorBuilder setMinLength(int min_length){
            this.min_length=min_length;
            return this;
        }
        public ValidatorBuilder setMatch(String match){
            this.match=match;
            return this;
        }
        public ValidatorBuilder setMsg_error_empty(String msg_error_empty) {
            this.msg_error_empty = msg_error_empty;
            return this;
        }
        public ValidatorBuilder setMsg_error_max_length(String msg_error_max_length) {
            this.msg_error_max_length = msg_error_max_length;
            return this;
        }

        public ValidatorBuilder setMsg_error_min_length(String msg_error_min_length) {
            this.msg_error_min_length = msg_error_min_length;
            return this;
        }

        public ValidatorBuilder setMsg_error_match(String msg_error_match) {
            this.msg_error_match = msg_error_match;
            return this;
        }

        public ValidatorBuilder setMsg_error_null(String msg_error_null) {
            this.msg_error_null = msg_error_null;
            return this;
        }


        /**
         * The string may be null; only the NOT_NULL rule reports that case.
         */
        public ValidatorBuilder( String string) {
            this.string=string;
        }

        /**
         * Only NOT_NULL and TRIM are handled; any other value is ignored. MIN_LENGTH has TRIM's
         * value, so it sets trim as well.
         */
        public ValidatorBuilder addRule(int rule){
            switch (rule){
                case NOT_NULL:
                    this.not_null=true;
                    break;
                case TRIM:
                    this.trim=true;
                    break;
            }
            return this;
        }

        /**
         * Changes the builder's own fields, so a second call re-trims the already trimmed string
         * and overwrites the earlier error code.
         */
        public Validator validate(){
            // Trimming happens before the empty check, so with TRIM and NOT_NULL a blank input
            // such as "   " fails as empty.
            if(trim && this.string!=null){
                this.string=this.string.trim();
            }
            // NOT_NULL covers both cases: null gives ERROR_NULL and "" gives ERROR_EMPTY.
            if(not_null){
                if(this.string==null){
                    this.isValid=false;
                    this.error_code=ERROR_NULL;
                    return new Validator(this);
                }else if(this.string.isEmpty()){
                    this.isValid=false;
                    this.error_code=ERROR_EMPTY;
                    return new Validator(this);
                }
            }
            // The checks from here on call methods on the string, so a null string is only safe
            // here when NOT_NULL has already returned. String.matches requires the whole string to
            // match the regex.
            if(this.match!=null){
                if(!this.string.matches(match)){
                    this.isValid=false;
                    this.error_code=ERROR_MATCH;
                    return new Validator(this);
                }
            }
            if(max_length!=-1){
                // The limit is inclusive. With max 5, "abcde" passes and "abcdef" (length 6)
                // fails.
                if(max_length<this.string.length()){
                    this.isValid=false;
                    this.error_code=ERROR_MAX_LENGTH;
                    return new Validator(this);
                }
            }
            if(min_length!=-1){
                // Also inclusive. With min 3, "abc" passes and "ab" fails.
                if(min_length>this.string.length()){
                    this.isValid=false;
                    this.error_code=ERROR_MIN_LENGTH;
                    return new Validator(this);
                }
            }
            // Reached only when every configured check passed.
            this.isValid=true;
            return new Validator(this);
        }
    }



}
