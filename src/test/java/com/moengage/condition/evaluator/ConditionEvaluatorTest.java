package com.moengage.condition.evaluator;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonObject;

import org.junit.Test;

/** A campaign's trigger conditions on the attributes a user or event carries. */
public class ConditionEvaluatorTest {

    private static JsonObject json(String text) {
        return (JsonObject) Json.Default.parseToJsonElement(text.replace('\'', '"'));
    }

    /** One filter on attribute "a" (fields as JSON, without the braces) against {"a": tracked}. */
    private static boolean one(String filter, String tracked) {
        return new ConditionEvaluator().evaluate(
                json("{'filters':[{'name':'a','negate':false," + filter + "}]}"), json("{'a':" + tracked + "}"));
    }

    @Test
    public void campaignConditionsOnUserAttributes() {
        JsonObject campaign = json("{'filter_operator':'and','filters':["
                + "{'name':'city','negate':false,'case_sensitive':false,'operator':'is','value':'Dubai','data_type':'string'},"
                + "{'filter_operator':'or','filters':["
                + "{'name':'orders','negate':false,'operator':'greaterThan','value':3,'data_type':'double'},"
                + "{'name':'member','negate':false,'operator':'is','value':true,'data_type':'bool'}]}]}");
        Map<String, Object> user = new HashMap<>();
        user.put("city", "DUBAI");
        user.put("orders", 2);
        user.put("member", true);
        ConditionEvaluator evaluator = new ConditionEvaluator();
        assertFalse("the OR holds, the city not", evaluator.evaluate(campaign, json("{'city':'Sharjah','member':true}")));
        assertTrue(evaluator.evaluate(campaign, json("{'city':'DUBAI','orders':2,'member':true}")));
        user.put("member", false);
        assertFalse("neither side of the OR holds", evaluator.evaluate(asMap(), user));
        user.put("orders", 4);
        assertTrue(evaluator.evaluate(asMap(), user));
    }

    /** The same condition as plain maps, as the SDK hands over a campaign read from its store. */
    private static Map<String, Object> asMap() {
        Map<String, Object> and = new HashMap<>();
        and.put("filter_operator", "and");
        Map<String, Object> city = filter("city", "is", "Dubai", "string");
        city.put("case_sensitive", false);
        Map<String, Object> or = new HashMap<>();
        or.put("filter_operator", "or");
        or.put("filters", Arrays.asList(filter("orders", "greaterThan", 3, "double"), filter("member", "is", true, "bool")));
        and.put("filters", Arrays.asList(city, or));
        return and;
    }

    private static Map<String, Object> filter(String name, String operator, Object value, String type) {
        Map<String, Object> filter = new HashMap<>();
        filter.put("name", name);
        filter.put("negate", false);
        filter.put("operator", operator);
        filter.put("value", value);
        filter.put("data_type", type);
        return filter;
    }

    @Test
    public void stringOperatorsAndCase() {
        String text = "'case_sensitive':true,'data_type':'string',";
        assertTrue(one(text + "'operator':'is','value':'Shoe'", "'Shoe'"));
        assertFalse("case counts", one(text + "'operator':'is','value':'shoe'", "'Shoe'"));
        assertTrue("case ignored", one("'case_sensitive':false,'data_type':'string','operator':'is','value':'shoe'", "'SHOE'"));
        assertTrue(one(text + "'operator':'contains','value':'ho'", "'Shoe'"));
        assertTrue(one(text + "'operator':'startsWith','value':'Sh'", "'Shoe'"));
        assertTrue(one(text + "'operator':'endsWith','value':'oe'", "'Shoe'"));
        assertTrue(one(text + "'operator':'in','value':['Bag','Shoe']", "'Shoe'"));
        assertFalse("in is whole-string", one(text + "'operator':'in','value':['Sho']", "'Shoe'"));
        assertTrue(one(text + "'operator':'containsInTheFollowing','value':['x','ho']", "'Shoe'"));
        assertTrue(one(text + "'operator':'startsWithInTheFollowing','value':['x','Sh']", "'Shoe'"));
        assertTrue(one(text + "'operator':'endsWithInTheFollowing','value':['x','oe']", "'Shoe'"));
        assertTrue(one(text + "'operator':'empty','value':''", "'  '"));
        assertTrue(one("'data_type':'string','operator':'exists'", "'Shoe'"));
    }

    @Test
    public void numberAndBooleanOperators() {
        assertTrue(one("'data_type':'double','operator':'is','value':5", "5.0"));
        assertTrue(one("'data_type':'double','operator':'lessThan','value':5", "4"));
        assertFalse(one("'data_type':'double','operator':'greaterThan','value':5", "5"));
        assertTrue(one("'data_type':'double','operator':'between','value':5,'value1':10", "5"));
        assertFalse("the upper bound is out", one("'data_type':'double','operator':'between','value':5,'value1':10", "10"));
        assertTrue(one("'data_type':'double','operator':'in','value':[1,7]", "7"));
        assertTrue(one("'data_type':'bool','operator':'is','value':false", "false"));
        assertFalse(one("'data_type':'bool','operator':'is','value':true", "false"));
    }

    @Test
    public void arrayOperatorsAnyOfAndAllOf() {
        String strings = "'data_type':'array_string','case_sensitive':false,";
        assertTrue(one(strings + "'operator':'in','value':['red','blue'],'array_filter_type':'all_of'", "['Red','BLUE']"));
        assertFalse(one(strings + "'operator':'in','value':['red'],'array_filter_type':'all_of'", "['red','green']"));
        assertTrue(one(strings + "'operator':'contains','value':'ree','array_filter_type':'any_of'", "['red','green']"));
        assertFalse("an empty array never matches", one(strings + "'operator':'in','value':['red'],'array_filter_type':'all_of'", "[]"));
        assertTrue(one("'data_type':'array_double','operator':'greaterThan','value':3,'array_filter_type':'any_of'", "[1,5]"));
        assertFalse(one("'data_type':'array_double','operator':'in','value':[1,2],'array_filter_type':'all_of'", "[1,5]"));
    }

    @Test
    public void dateOperators() {
        String absolute = "'data_type':'datetime','value_type':'absolute',";
        String may = "'2024-05-10T10:00:00Z'";
        assertTrue(one(absolute + "'operator':'after','value':'2024-05-01T00:00:00Z'", may));
        assertTrue(one(absolute + "'operator':'before','value':'2024-06-01T00:00:00Z'", may));
        assertTrue(one(absolute + "'operator':'on','value':'2024-05-10T03:00:00Z'", may));
        assertTrue(one(absolute + "'operator':'between','value':'2024-05-01T00:00:00Z','value1':'2024-05-20T00:00:00Z'", may));
        String yesterday = "'" + Instant.now().minus(1, ChronoUnit.DAYS) + "'";
        String tomorrow = "'" + Instant.now().plus(1, ChronoUnit.DAYS) + "'";
        assertTrue(one("'data_type':'datetime','value_type':'relative_past','operator':'inTheLast','value':'3'", yesterday));
        assertFalse(one("'data_type':'datetime','value_type':'relative_past','operator':'inTheLast','value':'3'", tomorrow));
        assertTrue(one("'data_type':'datetime','value_type':'relative_future','operator':'inTheNext','value':'3'", tomorrow));
        assertTrue(one("'data_type':'datetime','value_type':'absolute','operator':'today'", "'" + Instant.now() + "'"));
        assertFalse("a date filter needs its value type", one("'data_type':'datetime','operator':'after','value':'2024-05-01T00:00:00Z'", may));
    }

    @Test
    public void negationMissingAttributesAndNestedObjects() {
        assertFalse(new ConditionEvaluator().evaluate(
                json("{'filters':[{'name':'a','negate':true,'data_type':'double','operator':'is','value':5}]}"), json("{'a':5}")));
        assertTrue("not existing", new ConditionEvaluator().evaluate(
                json("{'filters':[{'name':'b','negate':true,'data_type':'string','operator':'exists'}]}"), json("{'a':5}")));
        assertFalse("a missing attribute fails even negated", new ConditionEvaluator().evaluate(
                json("{'filters':[{'name':'b','negate':true,'data_type':'double','operator':'is','value':5}]}"), json("{'a':5}")));
        JsonObject items = json("{'filter_operator':'and','filters':[{'name':'items','data_type':'array','filter_operator':'and','filters':["
                + "{'name':'sku','negate':false,'case_sensitive':true,'data_type':'string','operator':'is','value':'P1'},"
                + "{'name':'qty','negate':false,'data_type':'double','operator':'greaterThan','value':1}]}]}");
        assertTrue("one item holds both", new ConditionEvaluator().evaluate(items, json("{'items':[{'sku':'P2','qty':5},{'sku':'P1','qty':2}]}")));
        assertFalse("no one item holds both", new ConditionEvaluator().evaluate(items, json("{'items':[{'sku':'P2','qty':5},{'sku':'P1','qty':1}]}")));
    }

    @Test
    public void noOperatorNoFiltersAndWrongTypes() {
        assertTrue("a filter with no operator counts alone", one("'data_type':'double','operator':'lessThan','value':9", "3"));
        assertTrue("no filters pass", new ConditionEvaluator().evaluate(json("{}"), json("{'a':1}")));
        assertFalse("a text where a number is due fails", one("'data_type':'double','operator':'is','value':5", "'five'"));
        assertFalse("an unknown operator fails", one("'data_type':'double','operator':'near','value':5", "5"));
        assertFalse("a filter without a data type never matches", one("'operator':'is','value':5", "5"));
    }
}
