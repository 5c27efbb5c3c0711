/*
 * Holds one configuration record wrapped under GetConfigResult, as plain properties. These are id
 * and key Strings, current and previous values, creator and modifier with their times as Strings,
 * and int serial number, validity and value type. ParentCatalogKey and Remark are typed Object, so
 * they accept any value and need a type check on read. Setters assign without checks, and neither
 * class overrides toString, so printing shows only the class name and hash.
 */
package fensaro.tstcManager.bean;

public class GetConfig {
    private GetConfigResultBean GetConfigResult;

    public GetConfigResultBean getGetConfigResult() {
        return GetConfigResult;
    }

    public void setGetConfigResult(GetConfigResultBean GetConfigResult) {
        this.GetConfigResult = GetConfigResult;
    }

    /**
     * Static nested, so a record can be created directly as new GetConfig.GetConfigResultBean()
     * without an outer GetConfig.
     */
    public static class GetConfigResultBean {

        private String CatalogId;
        private String ConfigId;
        private String ConfigKey;
        private String ConfigName;
        private String ConfigValue;
        /**
         * ConfigValuePrev is a separate field; setConfigValue does not move the old value into it,
         * so callers wanting a history must set both themselves.
         */
        private String ConfigValuePrev;
        /**
         * CreateTime and ModifyTime are plain Strings with no parsing or format check here, so
         * comparing them compares text, not instants, unless the caller parses them first.
         */
        private String CreateTime;
        private String Creater;
        private String Modifier;
        private String ModifyTime;
        /**
         * Typed Object, this field holds whatever was passed in; readers must use instanceof
         * before casting or risk a ClassCastException.
         */
        private Object ParentCatalogKey;
        private Object Remark;
        /**
         * These int fields default to 0 when never set, which cannot be told apart from an
         * explicit 0, and no range is enforced on any of them.
         */
        private int SerialNumber;
        private int Validity;
        private int ValueType;

        public String getCatalogId() {
            return CatalogId;
        }

        public void setCatalogId(String CatalogId) {
            this.CatalogId = CatalogId;
        }

        public String getConfigId() {
            return ConfigId;
        }

        public void setConfigId(String ConfigId) {
            this.ConfigId = ConfigId;
        }

        public String getConfigKey() {
            return ConfigKey;
        }

        public void setConfigKey(String ConfigKey) {
            this.ConfigKey = ConfigKey;
        }

        public String getConfigName() {
            return ConfigName;
        }

        public void setConfigName(String ConfigName) {
            this.ConfigName = ConfigName;
        }

        public String getConfigValue() {
            return ConfigValue;
        }

        public void setConfigValue(String ConfigValue) {
            this.ConfigValue = ConfigValue;
        }

        public String getConfigValuePrev() {
            return ConfigValuePrev;
        }

        public void setConfigValuePrev(String ConfigValuePrev) {
            this.ConfigValuePrev = ConfigValuePrev;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getCreater() {
            return Creater;
        }

        public void setCreater(String Creater) {
            this.Creater = Creater;
        }

        public String getModifier() {
            return Modifier;
        }

        public void setModifier(String Modifier) {
            this.Modifier = Modifier;
        }

        public String getModifyTime() {
            return ModifyTime;
        }

        public void setModifyTime(String ModifyTime) {
            this.ModifyTime = ModifyTime;
        }

        public Object getParentCatalogKey() {
            return ParentCatalogKey;
        }

        public void setParentCatalogKey(Object ParentCatalogKey) {
            this.ParentCatalogKey = ParentCatalogKey;
        }

        public Object getRemark() {
            return Remark;
        }

        public void setRemark(Object Remark) {
            this.Remark = Remark;
        }

        public int getSerialNumber() {
            return SerialNumber;
        }

        public void setSerialNumber(int SerialNumber) {
            this.SerialNumber = SerialNumber;
        }

        public int getValidity() {
            return Validity;
        }

        public void setValidity(int Validity) {
            this.Validity = Validity;
        }

        public int getValueType() {
            return ValueType;
        }

        public void setValueType(int ValueType) {
            this.ValueType = ValueType;
        }
    }
}
