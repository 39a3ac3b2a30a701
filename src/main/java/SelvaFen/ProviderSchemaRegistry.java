/*
 * Keeps a fixed in-memory catalogue of script documents and table descriptors for a data source,
 * built once when the class is first loaded. The static initializer fills two static maps under
 * the upper-cased source name. One map goes from upper-cased file names to script text; the other
 * holds a list of string arrays describing tables and views. Callers get an instance from
 * forProvider or forAirtable, which points the instance fields at those shared entries. getScript,
 * hasScript, getScriptNames and getMetadata then read only through the instance fields,
 * upper-casing names so that letter case does not matter.
 */
package SelvaFen;

import java.util.ArrayList;
import java.util.List;

/**
 * An instance holds only references. forProvider wires it to the shared static maps, so two
 * instances for the same source see the very same script table and metadata list.
 */
public class ProviderSchemaRegistry {
  /**
   * The outer key is the upper-cased data-source name and the inner key an upper-cased file name
   * such as "SYS_TABLES.RSD", whose value is the full script text. For the "Airtable" source the
   * inner table ends up with 26 entries. Hashtable synchronizes its own methods and rejects null
   * keys and values.
   */
  private static java.util.Hashtable<String, java.util.Hashtable<String, String>> providerScripts = new java.util.Hashtable<String, java.util.Hashtable<String, String>>();
  /**
   * Maps the same upper-cased source key to a list of descriptor arrays, each starting with a kind
   * string followed by name/value pairs. This declaration must stay above the static block,
   * because static initializers run in textual order and initMetadata writes into this map before
   * anything else.
   */
  private static java.util.Hashtable<String, List<String[]>> providerMetadata = new java.util.Hashtable<String, List<String[]>>();

  /**
   * Starts as an empty table so that an instance for an unknown source answers getScript with null
   * and getScriptNames with a zero-length array instead of failing. forProvider swaps in the
   * shared inner table when the source is known.
   */
  private java.util.Hashtable<String, String> scripts = new java.util.Hashtable<String, String>();
  /**
   * Starts empty for the same reason, so getMetadata never returns null for an unknown source. For
   * a known source forProvider replaces it with the shared list.
   */
  private List<String[]> metadata = new ArrayList<String[]>();

  static {
    // Registers the descriptor list first. Script registration below only needs providerScripts to
    // exist, which its field initializer has already ensured.
    initMetadata();

    java.util.Hashtable<String, String> scripts_Airtable = new java.util.Hashtable<String, String>();
    // The inner table is placed in the outer map before it is filled. Because the map holds the
    // reference, every later put into scripts_Airtable is visible under "AIRTABLE". Upper-casing
    // the literal matches the upper-casing in forProvider and hasProvider.
    providerScripts.put("Airtable".toUpperCase(), scripts_Airtable);

    {
      // Each block is wrapped in braces so it can declare its own local named script. The builder
      // is filled, turned into a String and stored, and does not outlive the block.
      StringBuilder script = null;
      script = new StringBuilder();
      // The info element carries the same name/value attributes as the first row in
      // addMetadataEntries, so a change to title, type, repeat_path, possible_paths or the is*
      // flags here needs the same change there. The path template holds BaseId, TableId and
      // RecordId placeholders. RecordId and Id are both marked key.
      script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"Comments\" description=\"Allows creating, updating, deleting, and querying comments associated with records in an Airtable table, including threaded replies, user mentions, and reaction metadata.\" other:isinternal=\"true\" other:type=\"STATIC\" other:repeat_path=\"/json,/json/comments\" other:possible_paths=\"{BaseId}/{TableId}/{RecordId}/comments\" other:isInsertable=\"true\" other:isUpdateable=\"true\" other:isDeletable=\"true\"><attr name=\"TableName\" xs:type=\"string\" readonly=\"false\" other:supportedOperators=\"=\" desc=\"The name of the Airtable table from which comments are retrieved or to which comments are added.\" other:mirror=\"true\" /><attr name=\"RecordId\" xs:type=\"string\" readonly=\"false\" other:supportedOperators=\"=\" desc=\"The unique identifier of the record whose comments are being retrieved or modified.\" other:mirror=\"true\" key=\"true\" /><attr name=\"Id\" xs:type=\"string\" readonly=\"true\" desc=\"The unique identifier assigned to the comment.\" other:xPath=\"/json/comments/id\" key=\"true\" other:deleteSupportedOperators=\"=\" other:updateSupportedOperators=\"=\" /><attr name=\"ParentCommentId\" xs:type=\"string\" readonly=\"false\" desc=\"The unique identifier of the parent comment, if the current comment is a reply in a threaded discussion.\" other:xPath=\"/json/comments/parentCommentId\" other:insert_path=\"parentCommentId\" /><attr name=\"CreatedTime\" xs:type=\"datetime\" readonly=\"true\" desc=\"The date and time when the comment was originally created.\" other:xPath=\"/json/comments/createdTime\" /><attr name=\"LastUpdatedTime\" xs:type=\"datetime\" readonly=\"true\" desc=\"The date and time when the comment was last updated.\" other:xPath=\"/json/comments/lastUpdatedTime\" /><attr name=\"Text\" xs:type=\"string\" readonly=\"false\" desc=\"The text content of the comment, which may include mentions of other Airtable users.\" other:xPath=\"/json/");
      // The literal is split over two append calls, and the break falls inside the xPath value of
      // Text. The halves must stay adjacent and untouched at the seam to read /json/comments/text.
      // Four nested scripts, for GET, POST, MERGE and DELETE, each push
      // airtableadoProviderOperationCaller, in line with the three is* flags set on the info
      // element.
      script.append("comments/text\" other:insert_path=\"text\" other:update_path=\"text\" other:required=\"true\" /><attr name=\"AuthorId\" xs:type=\"string\" readonly=\"true\" desc=\"The unique identifier of the user who created the comment.\" other:xPath=\"/json/comments/author/id\" /><attr name=\"AuthorEmail\" xs:type=\"string\" readonly=\"true\" desc=\"The email address of the user who created the comment.\" other:xPath=\"/json/comments/author/email\" /><attr name=\"AuthorName\" xs:type=\"string\" readonly=\"true\" desc=\"The display name of the user who created the comment.\" other:xPath=\"/json/comments/author/name\" /><attr name=\"Mentioned\" xs:type=\"string\" readonly=\"true\" desc=\"A list of users mentioned within the comment text.\" other:xPath=\"/json/comments/mentioned\" other:aggregate=\"true\" /><attr name=\"Reactions\" xs:type=\"string\" readonly=\"true\" desc=\"A list of reactions applied to the comment, where each entry contains the emoji used and metadata about the user who reacted.\" other:xPath=\"/json/comments/reactions\" /></rsb:info><rsb:script method=\"GET\"><rsb:push op=\"airtableadoProviderOperationCaller\" /></rsb:script><rsb:script method=\"POST\"><rsb:push op=\"airtableadoProviderOperationCaller\" /></rsb:script><rsb:script method=\"MERGE\"><rsb:push op=\"airtableadoProviderOperationCaller\" /></rsb:script><rsb:script method=\"DELETE\"><rsb:push op=\"airtableadoProviderOperationCaller\" /></rsb:script></rsb:script>");
      // The key is written upper-case because getScript upper-cases its argument before lookup, so
      // a mixed-case key stored here could never be found. The key also differs from the title
      // Comments; lookups go by file name, never by title.
      scripts_Airtable.put("BASE_COMMENTS.RSD", script.toString());
    }

    {
      StringBuilder script = null;
      script = new StringBuilder();
      // Only a GET script is declared, and the matching metadata row is of kind VIEW with no
      // insert, update or delete flags. Columns here name their source through other:internalName
      // rather than an xPath, and only Id is marked key.
      script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"Bases\" description=\"Retrieves a list of all bases the authenticated user has access to in Airtable, including their identifiers, names, and associated permissions.\" other:isinternal=\"true\" other:type=\"STATIC\" other:repeat_path=\"/json,/json/bases/\" other:possible_paths=\"meta/bases\"><attr name=\"Id\" xs:type=\"string\" desc=\"The unique identifier assigned to each Airtable base, used to reference the base in API calls, integrations, and scripts.\" key=\"true\" other:internalName=\"id\" /><attr name=\"Name\" xs:type=\"string\" desc=\"The display name of the base as it appears in the Airtable workspace interface.\" other:internalName=\"name\" /><attr name=\"PermissionLevel\" xs:type=\"string\" desc=\"The permission level granted to the authenticated user or integration for this base, such as read-only, editor, or creator access.\" other:internalName=\"permissionLevel\" /></rsb:info><rsb:script method=\"GET\"><rsb:push op=\"airtableadoProviderOperationCaller\" /></rsb:script></rsb:script>");
      scripts_Airtable.put("INFORMATION_BASES.RSD", script.toString());
    }

    {
      StringBuilder script = null;
      script = new StringBuilder();
      // The path template carries a BaseId placeholder plus a query suffix. Three columns are
      // marked key: WorkspaceId, BaseId and GroupId. BaseId and BaseName alone declare
      // supportedOperators "=" together with mirror. disable_pagination is set both here and in
      // the matching metadata row, and the two must agree.
      script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"GroupCollaborators\" description=\"Retrieves a list of collaborators in a specific Airtable group, including their identifiers, display names, permission levels, and whether base access is granted directly or inherited from workspace permissions.\" other:isinternal=\"true\" other:type=\"STATIC\" other:repeat_path=\"/json,/json/groupCollaborators/*/\" other:possible_paths=\"meta/bases/{BaseId}?include=collaborators\" other:disable_pagination=\"true\"><attr name=\"WorkspaceId\" xs:type=\"string\" desc=\"The unique identifier for the Airtable workspace that contains the base and defines overarching access permissions.\" key=\"true\" other:internalname=\"workspaceId\" other:xPath=\"/json/workspaceId\" /><attr name=\"BaseId\" xs:type=\"string\" desc=\"The unique identifier for the Airtable base to which the group has been granted access.\" key=\"true\" other:internalname=\"baseId\" other:xPath=\"/json/groupCollaborators/*/baseId\" other:supportedOperators=\"=\" other:mirror=\"true\" /><attr name=\"BaseName\" xs:type=\"string\" desc=\"The display name of the base as presented in the Airtable interface.\" other:internalname=\"baseName\" other:xPath=\"/json/groupCollaborators/*/baseName\" other:supportedOperators=\"=\" other:mirror=\"true\" /><attr name=\"GroupId\" xs:type=\"string\" desc=\"The unique identifier for the group that has been assigned permissions to the base.\" key=\"true\" other:internalname=\"groupId\" other:xPath=\"/json/groupCollaborators/*/groupId\" /><attr name=\"GroupName\" xs:type=\"string\" desc=\"The display name of the group as defined within the Airtable workspace.\" other:internalname=\"name\" other:xPath=\"/json/groupCollaborators/*/name\" /><attr name=\"GrantedByUserId\" xs:type=\"string\" desc=\"The unique identifier of the user who assigned or modified the group’s permissions for the base.\" other:internalname=\"grantedByUserId\" other:xPath=\"/json/groupCollabora");
      // The seam between the two literals falls inside the word groupCollaborators in the
      // GrantedByUserId xPath, so the halves are only valid once joined. IsAccessedFromWorkspace
      // has neither an internalname nor an xPath, unlike the other columns in this script.
      script.append("tors/*/grantedByUserId\" /><attr name=\"PermissionLevel\" xs:type=\"string\" desc=\"The specific permission level granted to the group for the base, such as read-only, editor, or creator access.\" other:internalname=\"userpermissionlevel\" other:xPath=\"/json/groupCollaborators/*/permissionLevel\" /><attr name=\"IsAccessedFromWorkspace\" xs:type=\"boolean\" desc=\"Indicates whether the group’s access to the base is inherited automatically from workspace-level permissions, rather than being granted directly at the base level.\" /></rsb:info><rsb:script method=\"GET\"><rsb:push op=\"airtableadoProviderOperationCaller\" /></rsb:script></rsb:script>");
      // Like every key in this static block, the file name is an upper-case literal, so it matches
      // the upper-cased lookup in getScript.
      scripts_Airtable.put("INFORMATION_GROUPCOLLABORATORS.RSD", script.toString());
    }

    {
      StringBuilder script = null;
      script = new StringBuilder();
      // The path template has a GroupId placeholder, and GroupId is the only column here with a
      // supportedOperators entry. Both columns are marked key and name their source through
      // other:internalName.
      script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"GroupMembers\" description=\"Retrieves a list of members belonging to a specific Airtable user group, including their unique identifiers and associated group information.\" other:isinternal=\"true\" other:type=\"STATIC\" other:repeat_path=\"/json,/json/members/\" other:possible_paths=\"scim/v2/Groups/{GroupId}\" other:disable_pagination=\"true\"><attr name=\"GroupId\" xs:type=\"string\" desc=\"The unique identifier for the Airtable user group whose members are being retrieved.\" key=\"true\" other:supportedOperators=\"=\" other:internalName=\"id\" /><attr name=\"Id\" xs:type=\"string\" desc=\"The unique identifier of a member belonging to the specified user group.\" key=\"true\" other:internalName=\"value\" /></rsb:info><rsb:script method=\"GET\"><rsb:push op=\"airtableadoProviderOperationCaller\" /></rsb:script></rsb:script>");
      scripts_Airtable.put("INFORMATION_GROUPMEMBERS.RSD", script.toString());
    }

    {
      StringBuilder script = null;
      script = new StringBuilder();
      // Unlike most view scripts, repeat_path here is a single path with no leading "/json," part.
      // The Id column gives no internalName. The metadata row for Groups copies this repeat_path
      // exactly.
      script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"Groups\" description=\"Retrieves a list of user groups within an Airtable workspace, including their unique identifiers and display names.\" other:isinternal=\"true\" other:type=\"STATIC\" other:repeat_path=\"/json/Resources/\" other:possible_paths=\"scim/v2/Groups\"><attr name=\"Id\" xs:type=\"string\" desc=\"The unique identifier for the Airtable user group.\" key=\"true\" /><attr name=\"DisplayName\" xs:type=\"string\" desc=\"The display name of the group as defined within the Airtable workspace.\" other:internalName=\"displayName\" /></rsb:info><rsb:script method=\"GET\"><rsb:push op=\"airtableadoProviderOperationCaller\" /></rsb:script></rsb:script>");
      scripts_Airtable.put("INFORMATION_GROUPS.RSD", script.toString());
    }

    {
      StringBuilder script = null;
      script = new StringBuilder();
      // Uses the same path template and column layout as the group collaborators script, with
      // UserId and UserEmail in place of the group columns. The three key columns are WorkspaceId,
      // BaseId and UserId.
      script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"IndividualCollaborators\" description=\"Retrieves a list of individual collaborators for Airtable bases and workspaces, including their identifiers, contact details, permission levels, and whether base access is granted directly or inherited from workspace permissions.\" other:isinternal=\"true\" other:type=\"STATIC\" other:repeat_path=\"/json,/json/individualCollaborators/*/\" other:possible_paths=\"meta/bases/{BaseId}?include=collaborators\" other:disable_pagination=\"true\"><attr name=\"WorkspaceId\" xs:type=\"string\" desc=\"The unique identifier for the Airtable workspace that contains the base and manages overarching access.\" key=\"true\" other:internalname=\"workspaceId\" other:xPath=\"/json/workspaceId\" /><attr name=\"BaseId\" xs:type=\"string\" desc=\"The unique identifier for the Airtable base to which the collaborator has access.\" key=\"true\" other:internalname=\"baseId\" other:xPath=\"/json/individualCollaborators/*/baseId\" other:supportedOperators=\"=\" other:mirror=\"true\" /><attr name=\"BaseName\" xs:type=\"string\" desc=\"The display name of the base as shown in the Airtable interface.\" other:internalname=\"baseName\" other:xPath=\"/json/individualCollaborators/*/baseName\" other:supportedOperators=\"=\" other:mirror=\"true\" /><attr name=\"UserId\" xs:type=\"string\" desc=\"The unique identifier for the collaborator who has been granted permissions.\" key=\"true\" other:internalname=\"userId\" other:xPath=\"/json/individualCollaborators/*/userId\" /><attr name=\"UserEmail\" xs:type=\"string\" desc=\"The email address associated with the collaborator’s Airtable account.\" other:internalname=\"email\" other:xPath=\"/json/individualCollaborators/*/email\" /><attr name=\"GrantedByUserId\" xs:type=\"string\" desc=\"The unique identifier of the user who assigned or modified the collaborator’s permissions for the base.\" other:internalname=\"grantedByUserId\" other:xPat");
      // Here the seam splits the attribute name other:xPath itself, between "xPat" and "h". Any
      // edit near the end of the previous literal or the start of this one must keep the name
      // whole across the join.
      script.append("h=\"/json/individualCollaborators/*/grantedByUserId\" /><attr name=\"PermissionLevel\" xs:type=\"string\" desc=\"The specific permission level granted to the collaborator for this base, such as read-only, editor, or creator access.\" other:internalname=\"userpermissionlevel\" other:xPath=\"/json/individualCollaborators/*/permissionLevel\" /><attr name=\"IsAccessedFromWorkspace\" xs:type=\"boolean\" desc=\"Indicates whether the collaborator’s access to the base is inherited automatically from workspace-level permissions, rather than being granted directly at the base level.\" /></rsb:info><rsb:script method=\"GET\"><rsb:push op=\"airtableadoProviderOperationCaller\" /></rsb:script></rsb:script>");
      // Registered under a name with the INFORMATION_ prefix, as are the other read-only views,
      // while the title inside the script has no prefix.
      scripts_Airtable.put("INFORMATION_INDIVIDUALCOLLABORATORS.RSD", script.toString());
    }

    {
      StringBuilder script = null;
      script = new StringBuilder();
      // The path template spells its placeholder as {baseId}, in lower camel case, and the
      // metadata row copies that spelling. BaseId and BaseName carry supportedOperators "=" with
      // mirror, and Id and BaseId are the key columns.
      script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"Tables\" description=\"Retrieves a list of tables available in Airtable bases, including their identifiers, names, descriptions, primary fields, associated fields, and related views.\" other:isinternal=\"true\" other:type=\"STATIC\" other:repeat_path=\"/json/tables/\" other:possible_paths=\"meta/bases/{baseId}/tables?include=visibleFieldIds\" other:disable_pagination=\"true\"><attr name=\"BaseId\" xs:type=\"string\" desc=\"The unique identifier for the Airtable base that contains the table and defines its structure and data.\" key=\"true\" other:internalName=\"baseId\" other:supportedOperators=\"=\" other:mirror=\"true\" /><attr name=\"BaseName\" xs:type=\"string\" desc=\"The display name of the base as shown in the Airtable interface, helping identify where the table belongs.\" other:internalName=\"baseName\" other:supportedOperators=\"=\" other:mirror=\"true\" /><attr name=\"Id\" xs:type=\"string\" desc=\"The unique identifier assigned to the table within its base, used to reference the table in API calls and integrations.\" key=\"true\" other:internalName=\"id\" /><attr name=\"Name\" xs:type=\"string\" desc=\"The display name of the table as defined in the base, typically reflecting the type of data it stores.\" other:internalName=\"name\" /><attr name=\"Description\" xs:type=\"string\" desc=\"A descriptive summary explaining the table’s purpose, the type of records it contains, or how it is used within workflows.\" other:internalName=\"description\" /><attr name=\"PrimaryFieldId\" xs:type=\"string\" desc=\"The unique identifier for the table’s primary field, which acts as the main reference column and is often used for record naming or linking.\" other:internalName=\"primaryFieldId\" /><attr name=\"Fields\" xs:type=\"string\" desc=\"A collection of fields (columns) that make up the table, including details such as field names, data types, formatting, and configuration options.\" oth");
      // The seam falls inside the prefix "other" of the Fields column's internalName attribute.
      // Fields and Views are both flagged other:aggregate, the same flag used on Mentioned in the
      // comments script.
      script.append("er:internalName=\"fields\" other:aggregate=\"true\" /><attr name=\"Views\" xs:type=\"string\" desc=\"A collection of views created from the table, each offering a specific way to display, filter, sort, or group the table’s records.\" other:internalName=\"views\" other:aggregate=\"true\" /></rsb:info><rsb:script method=\"GET\"><rsb:push op=\"airtableadoProviderOperationCaller\" /></rsb:script></rsb:script>");
      scripts_Airtable.put("INFORMATION_TABLES.RSD", script.toString());
    }

    {
      StringBuilder script = null;
      script = new StringBuilder();
      // Every column except Id and Active maps to a path under /json/Resources through
      // other:xPath. The types declared here include bool and timestamp, spelled as they stand.
      script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"Users\" description=\"Retrieves a list of Airtable users, including their identifiers, status, names, creation dates, and associated groups.\" other:isinternal=\"true\" other:type=\"STATIC\" other:repeat_path=\"/json/Resources/\" other:possible_paths=\"scim/v2/Users\"><attr name=\"Id\" xs:type=\"string\" desc=\"The unique identifier assigned to the Airtable user, used to reference the account in API calls and integrations.\" key=\"true\" /><attr name=\"Active\" xs:type=\"bool\" desc=\"Indicates whether the user account is currently active or has been deactivated.\" /><attr name=\"UserName\" xs:type=\"string\" desc=\"The username chosen by the user for their Airtable account.\" other:xPath=\"/json/Resources/userName\" /><attr name=\"GivenName\" xs:type=\"string\" desc=\"The given (first) name associated with the user’s profile.\" other:xPath=\"/json/Resources/name/givenName\" /><attr name=\"FamilyName\" xs:type=\"string\" desc=\"The family (last) name associated with the user’s profile.\" other:xPath=\"/json/Resources/name/familyName\" /><attr name=\"CreatedAt\" xs:type=\"timestamp\" desc=\"The date and time when the user account was created in Airtable.\" other:xPath=\"/json/Resources/meta/created\" /><attr name=\"Groups\" xs:type=\"string\" desc=\"A JSON-formatted list of user groups the account is a member of, including each group’s identifiers and names.\" other:xPath=\"/json/Resources/groups\" /></rsb:info><rsb:script method=\"GET\"><rsb:push op=\"airtableadoProviderOperationCaller\" /></rsb:script></rsb:script>");
      scripts_Airtable.put("INFORMATION_USERS.RSD", script.toString());
    }

    {
      StringBuilder script = null;
      script = new StringBuilder();
      // The set of operationName to SysCall comes before the push. Many scripts below share this
      // set-then-push form and differ only in the operationName value, for example TestConnection,
      // ListSchemas, ListColumns and ListTablesAndViews. Wildcard input and output names declare
      // no fixed parameter list.
      script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"sys_call\" description=\"This is a system table which allows you call a stored procedure. Normally you do not use this table directly.\"><input name=\"*\" description=\"The query we want to execute.\" /><output name=\"*\" description=\"The query result.\" /></rsb:info><rsb:set attr=\"operationName\" value=\"SysCall\" /><rsb:push op=\"airtableadoProviderOperationCaller\" /></rsb:script>");
      scripts_Airtable.put("SYS_CALL.RSD", script.toString());
    }

    {
      StringBuilder script = null;
      script = new StringBuilder();
      // The info element is empty, so this script declares no columns, inputs or outputs. It only
      // names the TestConnection operation and pushes it.
      script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"Sys_Connect\" description=\"This is a system table that allows you to test a connection.\"></rsb:info><rsb:set attr=\"operationName\" value=\"TestConnection\" /><rsb:push op=\"airtableadoProviderOperationCaller\" /></rsb:script>");
      scripts_Airtable.put("SYS_CONNECT.RSD", script.toString());
    }



    {
      StringBuilder script = null;
      script = new StringBuilder();
      // Each of the four method scripts passes input="_input" to its push, which the table scripts
      // above do not do. Table is the one input marked required, next to a wildcard input.
      script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"Sys_Data\" description=\"This is a system table that provides data from the specified Airtable List. Normally you do not use this table directly. It is used when you access data from custom lists.\"><input name=\"*\" desc=\"Input varies depending on the table.\" /><input name=\"Table\" desc=\"The name of the table.\" required=\"true\" /></rsb:info><rsb:script method=\"GET\"><rsb:push op=\"airtableadoProviderOperationCaller\" input=\"_input\" /></rsb:script><rsb:script method=\"POST\"><rsb:push op=\"airtableadoProviderOperationCaller\" input=\"_input\" /></rsb:script><rsb:script method=\"MERGE\"><rsb:push op=\"airtableadoProviderOperationCaller\" input=\"_input\" /></rsb:script><rsb:script method=\"DELETE\"><rsb:push op=\"airtableadoProviderOperationCaller\" input=\"_input\" /></rsb:script></rsb:script>");
      scripts_Airtable.put("SYS_DATA.RSD", script.toString());
    }

    {
      StringBuilder script = null;
      script = new StringBuilder();
      // Pushes coreListIndexes directly and sets no operationName. It is one of four scripts in
      // this block that use a core operation instead of airtableadoProviderOperationCaller; the
      // others use coreInstallLicense (twice) and coreClearMetadataCache.
      script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"Sys_Indexes\" description=\"This is a system table that lists the indexes of the table.\"><attr name=\"IndexName\" desc=\"The name of the index.\" /><attr name=\"ColumnName\" desc=\"The name of the column.\" /><attr name=\"CatalogName\" desc=\"The name of the catalog.\" /><attr name=\"SchemaName\" desc=\"The name of the schema.\" /><attr name=\"TableName\" desc=\"The name of the table.\" /><attr name=\"IsUnique\" xs:type=\"boolean\" desc=\"Indicates whether the index value is unique.\" /><attr name=\"IsPrimary\" xs:type=\"boolean\" desc=\"Indicates whether the column is primary key.\" /><attr name=\"Type\" desc=\"The type of the column.\" /><attr name=\"SortOrder\" desc=\"The order used in the collation of the index.\" /><input name=\"TableName\" desc=\"The name of the table to list indexes for.\" /></rsb:info><rsb:push op=\"coreListIndexes\" /></rsb:script>");
      scripts_Airtable.put("SYS_INDEXES.RSD", script.toString());
    }

    {
      StringBuilder script = null;
      script = new StringBuilder();
      // Declares no columns of its own and delegates through the ListSchemas operation name.
      script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"Sys_Schemas\" description=\"This is a system table that provides a list of schemas, this matches to bases in Airtable.\"></rsb:info><rsb:set attr=\"operationName\" value=\"ListSchemas\" /><rsb:push op=\"airtableadoProviderOperationCaller\" /></rsb:script>");
      scripts_Airtable.put("SYS_SCHEMAS.RSD", script.toString());
    }

    {
      StringBuilder script = null;
      script = new StringBuilder();
      // The title Sys_ProcedureParameters differs from the key SYS_SPPARAMS it is stored under, so
      // callers must ask for the key.
      script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"Sys_ProcedureParameters\" description=\"This is a system table that provides a list of available parameters for a specified procedure.\"></rsb:info><rsb:set attr=\"operationName\" value=\"ListProcedureParams\" /><rsb:push op=\"airtableadoProviderOperationCaller\" /></rsb:script>");
      scripts_Airtable.put("SYS_SPPARAMS.RSD", script.toString());
    }

    {
      StringBuilder script = null;
      script = new StringBuilder();
      // Declares a procedureName input and a wildcard output, and names the ListProcedures
      // operation.
      script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"sys_sps\" description=\"This lists the available procedures.\"><input name=\"procedureName\" description=\"The name of procedures\" /><output name=\"*\" description=\"The parameter of procedures.\" /></rsb:info><rsb:set attr=\"operationName\" value=\"ListProcedures\" /><rsb:push op=\"airtableadoProviderOperationCaller\" /></rsb:script>");
      scripts_Airtable.put("SYS_SPS.RSD", script.toString());
    }

    {
      StringBuilder script = null;
      script = new StringBuilder();
      // Declares five result columns, two of them typed boolean, and a TableName input. The work
      // is done by the ListColumns operation.
      script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"sys_tablecolumns\" description=\"This is a system table that lists the metadata of the table columns.\"><attr name=\"ColumnName\" desc=\"The name of the column.\" /><attr name=\"IsKey\" desc=\"Whether or not the column is a key.\" xs:type=\"boolean\" /><attr name=\"SystemDataType\" desc=\"The data type of the column.\" /><attr name=\"IsReadOnly\" desc=\"Whether or not the column is read-only.\" xs:type=\"boolean\" /><attr name=\"Description\" desc=\"The description of the column.\" /><input name=\"TableName\" desc=\"The name of the table to describe.\" /></rsb:info><rsb:set attr=\"operationName\" value=\"ListColumns\" /><rsb:push op=\"airtableadoProviderOperationCaller\" /></rsb:script>");
      scripts_Airtable.put("SYS_TABLECOLUMNS.RSD", script.toString());
    }

    {
      StringBuilder script = null;
      script = new StringBuilder();
      // The attribute named TableType# is kept exactly as written, since the script text is stored
      // verbatim. Only TableName has a description.
      script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"sys_tables\" description=\"This lists the available tables.\"><attr name=\"Id\" /><attr name=\"SchemaName\" /><attr name=\"CatalogName\" /><attr name=\"TableType#\" /><attr name=\"TableName\" desc=\"The name of the table.\" /></rsb:info><rsb:set attr=\"operationName\" value=\"ListTablesAndViews\" /><rsb:push op=\"airtableadoProviderOperationCaller\" /></rsb:script>");
      scripts_Airtable.put("SYS_TABLES.RSD", script.toString());
    }

    {
      StringBuilder script = null;
      script = new StringBuilder();
      // Sets four _input attributes, one per method, to the provider caller, then SysCall. Unlike
      // the other procedures it uses rsb:call wrapping an empty rsb:push. The doubled backslashes
      // in the FileName example are Java escapes, so the stored text holds single backslashes.
      script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"CreateSchema\" desc=\"Generates a schema file for a specified Airtable table or view, capturing its structure and metadata for use in integrations, automation, or development workflows.\"><input name=\"TableName\" desc=\"The name of the Airtable table or view for which the schema will be generated.\" required=\"True\" /><input name=\"SchemaName\" desc=\"The name to assign to the generated schema, representing the table or view’s structure.\" /><input name=\"FileName\" desc=\"The complete file path and name where the schema file will be saved, for example 'C:\\Users\\User\\Desktop\\Filters\\Filters.rsd'.\" other:ispath=\"true\" /><input name=\"FileStream\" desc=\"An output stream instance that receives the schema file data if no local folder path is specified.\" streamoutput=\"true\" /><output name=\"Result\" desc=\"Indicates whether the schema creation process completed successfully or failed.\" /><output name=\"FileData\" desc=\"The binary or encoded contents of the generated schema file, returned when the FileName input is not provided.\" /></rsb:info><rsb:set attr=\"_input.getop\" value=\"airtableadoProviderOperationCaller\" /><rsb:set attr=\"_input.postop\" value=\"airtableadoProviderOperationCaller\" /><rsb:set attr=\"_input.mergeop\" value=\"airtableadoProviderOperationCaller\" /><rsb:set attr=\"_input.deleteop\" value=\"airtableadoProviderOperationCaller\" /><rsb:set attr=\"operationName\" value=\"SysCall\" /><rsb:call op=\"airtableadoProviderOperationCaller\"><rsb:push /></rsb:call></rsb:script>");
      scripts_Airtable.put("CREATESCHEMA.RSB", script.toString());
    }

    {
      StringBuilder script = null;
      script = new StringBuilder();
      // This is the first of four scripts using the api prefix; they declare the xs and other
      // namespaces on their root element, which the rsb scripts do not. It names the SysCall
      // operation, like sys_call and CreateSchema.
      script.append("<api:script xmlns:api=\"http://apiscript.com/ns?v1\" xmlns:xs=\"http://www.cdata.com/ns/rsbscript/2\" xmlns:other=\"http://apiscript.com/ns?v1\"><api:info title=\"DownloadAttachment\" description=\"Downloads an attachment from a table by providing the table name or ID (depending on the DisplayObjectIds connection property) and attachment ID.\"><input name=\"SchemaIdentifier\" description=\"The name or unique identifier of the schema or base that contains the target table. Supplying this value helps prevent ambiguity when working with multiple bases containing similarly named tables.\" xs:type=\"string\" /><input name=\"TableIdentifier\" description=\"The name or unique identifier of the table where the attachment is stored.\" xs:type=\"string\" /><input name=\"AttachmentId\" description=\"The unique identifier of the specific attachment to download.\" xs:type=\"string\" /><input name=\"LocalPath\" description=\"The complete file path on the local system where the downloaded attachment will be stored.\" other:ispath=\"true\" /><input name=\"FileStream\" description=\"An output stream that receives the attachment’s file data if a local save path is not provided.\" streamoutput=\"true\" /><output name=\"FileData\" description=\"If both the local save path and output stream are not provided, the attachment’s file data is returned encoded as a Base64 string for direct use or decoding.\" /><output name=\"Success\" description=\"Indicates whether the attachment download finished successfully without errors.\" /><output name=\"Details\" description=\"Provides detailed information about the download operation, such as progress notes, warnings, or error messages.\" /></api:info><api:set attr=\"operationName\" value=\"SysCall\" /><api:push op=\"airtableadoProviderOperationCaller\" /></api:script>");
      scripts_Airtable.put("DOWNLOADATTACHMENT.RSB", script.toString());
    }

    {
      StringBuilder script = null;
      script = new StringBuilder();
      // AuthMode is limited to the values APP and WEB with APP as default. A trailing wildcard
      // input sits beside the named inputs. The operation name matches the title,
      // GetOAuthAccessToken.
      script.append("<api:script xmlns:api=\"http://apiscript.com/ns?v1\" xmlns:xs=\"http://www.cdata.com/ns/rsbscript/2\" xmlns:other=\"http://apiscript.com/other?v1\"><api:info title=\"GetOAuthAccessToken\" desc=\"Retrieve the OAuth access token to be used for authentication with Airtable using OAuth.\"><input name=\"AuthMode\" description=\"The type of authentication mode to use. Select App for getting authentication tokens via a desktop app. Select Web for getting authentication tokens via a Web app.\" values=\"APP,WEB\" default=\"APP\" /><input name=\"CallbackUrl\" description=\"The URI for the authorize response redirect. Must exactly match a redirect URI associated with your integration.\" /><input name=\"State\" description=\"This field indicates any state that may be useful to your application upon receipt of the response. Your application receives the same value it sent, as this parameter makes a round-trip to the Airtable server and back. Possible uses include redirecting the user to the correct resource in your site, using nonces, and mitigating cross-site request forgery.\" /><input name=\"Scope\" description=\"The permissions required by your integration. A string that is a space delimited list of unique scopes. All scopes must be valid, Airtable defined scopes that have been selected for your integration in the integration management page. You must request at least one scope.\" /><input name=\"PKCEVerifier\" description=\"The PKCEVerifier returned by GetOAuthAuthorizationURL.\" /><input name=\"Verifier\" description=\"The grant code returned from Airtable after the user has authorized your app to have access to their data. This value will be returned as a code parameter to the callback URL.\" /><input name=\"*\" /><output name=\"TokenType\" description=\"The type of the generated token.\" /><output name=\"Scope\" description=\"A string that is a space delimited list of scopes granted to this access token.\" /><output name=\"OAuthAccessToken\" description=\"A token that is used to make requests to the Airtable API on behalf of the user.\" /><output name=\"ExpiresIn\" description=\"Time in seconds until the access token expires.\" /><output name=\"OAuthRefreshToken\" description=\"A token that may be used to obtain a new access token.\" /><output name=\"RefreshExpiresIn\" description=\"Time in seconds until the refresh token expires.\" /></api:info><api:set attr=\"operationName\" value=\"GetOAuthAccessToken\" /><api:push op=\"airtableadoProviderOperationCaller\" /></api:script>");
      scripts_Airtable.put("GETOAUTHACCESSTOKEN.RSB", script.toString());
    }

    {
      StringBuilder script = null;
      script = new StringBuilder();
      // Outputs a URL and a PKCEVerifier, and the description of the PKCEVerifier input in the
      // access-token script refers back to this procedure. The three OAuth scripts share the same
      // namespace declarations.
      script.append("<api:script xmlns:api=\"http://apiscript.com/ns?v1\" xmlns:xs=\"http://www.cdata.com/ns/rsbscript/2\" xmlns:other=\"http://apiscript.com/other?v1\"><api:info title=\"GetOAuthAuthorizationURL\" desc=\"Generate the OAuth authorization URL used for authentication with Airtable using OAuth.\"><input name=\"CallbackURL\" description=\"The URI for the authorize response redirect. Must exactly match a redirect URI associated with your integration.\" /><input name=\"Scope\" description=\"The permissions required by your integration. A string that is a space delimited list of unique scopes. All scopes must be valid, Airtable defined scopes that have been selected for your integration in the integration management page. You must request at least one scope.\" /><input name=\"State\" description=\"This field indicates any state that may be useful to your application upon receipt of the response. Your application receives the same value it sent, as this parameter makes a round-trip to the Airtable server and back. Possible uses include redirecting the user to the correct resource in your site, using nonces, and mitigating cross-site request forgery.\" /><input name=\"*\" /><output name=\"URL\" description=\"The URL to complete user authorization.\" /><output name=\"PKCEVerifier\" description=\"A random value used as input for GetOAuthAccessToken.\" /></api:info><api:set attr=\"operationName\" value=\"GetOAuthAuthorizationURL\" /><api:push op=\"airtableadoProviderOperationCaller\" /></api:script>");
      scripts_Airtable.put("GETOAUTHAUTHORIZATIONURL.RSB", script.toString());
    }

    {
      StringBuilder script = null;
      script = new StringBuilder();
      // OAuthRefreshToken is the only required input. The output list is identical to that of the
      // access-token script, so both return the same six fields.
      script.append("<api:script xmlns:api=\"http://apiscript.com/ns?v1\" xmlns:xs=\"http://www.cdata.com/ns/rsbscript/2\" xmlns:other=\"http://apiscript.com/other?v1\"><api:info title=\"RefreshOAuthAccessToken\" desc=\"Exchanges a refresh token for a new access token.\"><input name=\"OAuthRefreshToken\" description=\"The refresh token returned from the original authorization code exchange.\" required=\"true\" /><input name=\"Scope\" description=\"A space delimited list of unique scopes. If not specified the existing scopes of the token will be used, otherwise the scopes must be a subset of the scopes granted to the original token.\" /><input name=\"*\" /><output name=\"TokenType\" description=\"The type of the generated token.\" /><output name=\"Scope\" description=\"A string that is a space delimited list of scopes granted to this access token.\" /><output name=\"OAuthAccessToken\" description=\"A token that is used to make requests to the Airtable API on behalf of the user.\" /><output name=\"ExpiresIn\" description=\"Time in seconds until the access token expires.\" /><output name=\"OAuthRefreshToken\" description=\"A token that may be used to obtain a new access token.\" /><output name=\"RefreshExpiresIn\" description=\"Time in seconds until the refresh token expires.\" /></api:info><api:set attr=\"operationName\" value=\"RefreshOAuthAccessToken\" /><api:push op=\"airtableadoProviderOperationCaller\" /></api:script>");
      scripts_Airtable.put("REFRESHOAUTHACCESSTOKEN.RSB", script.toString());
    }

    {
      StringBuilder script = null;
      script = new StringBuilder();
      // Marked ishidden with an empty description. It pushes coreInstallLicense, the same core
      // operation as the trial-license script; the two differ only in their declared inputs.
      script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"SYS_ACTIVATELICENSE\" description=\"\" other:ishidden=\"true\"><input name=\"ProductKey\" required=\"true\" desc=\"The product key to be activated.\" /><input name=\"FileLocation\" required=\"true\" desc=\"The location to store the license file.\" /></rsb:info><rsb:push op=\"coreInstallLicense\" /></rsb:script>");
      scripts_Airtable.put("SYS_ACTIVATELICENSE.RSB", script.toString());
    }

    {
      StringBuilder script = null;
      script = new StringBuilder();
      // CacheType is restricted to the six listed values and declares no default. Name is
      // optional.
      script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"SYS_CLEARMETADATACACHE\" description=\"\" other:ishidden=\"true\"><input name=\"CacheType\" desc=\"The cache type.\" values=\"All,Tables,Views,TableColumns,Procedures,ProcedureParameters\" /><input name=\"Name\" desc=\"The table or procedure name.\" /></rsb:info><rsb:push op=\"coreClearMetadataCache\" /></rsb:script>");
      scripts_Airtable.put("SYS_CLEARMETADATACACHE.RSB", script.toString());
    }

    {
      StringBuilder script = null;
      script = new StringBuilder();
      // Requires Name, Email and FileLocation, against ProductKey and FileLocation for the
      // activation script.
      script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"SYS_INSTALLTRIALLICENSE\" description=\"\" other:ishidden=\"true\"><input name=\"Name\" required=\"true\" desc=\"The user name.\" /><input name=\"Email\" required=\"true\" desc=\"The user email address.\" /><input name=\"FileLocation\" required=\"true\" desc=\"The location to store the license file.\" /></rsb:info><rsb:push op=\"coreInstallLicense\" /></rsb:script>");
      scripts_Airtable.put("SYS_INSTALLTRIALLICENSE.RSB", script.toString());
    }


    {
      StringBuilder script = null;
      script = new StringBuilder();
      // Contains only an info element, with no set, push or call, so it declares one extension
      // column. NextPageToken has a columnsize of 255.
      script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"sys_extensionColumns\" description=\"A list of extension columns\" other:isinternal=\"true\"><attr name=\"NextPageToken\" xs:type=\"string\" columnsize=\"255\" description=\"The token of the next page data.\" other:extension=\"api_call\" /></rsb:info></rsb:script>");
      scripts_Airtable.put("SYS_EXTENSIONCOLUMNS.RSD", script.toString());
    }


  }

  /**
   * Private so that forProvider is the only way to create an instance, which guarantees the
   * instance fields are either the empty defaults or the shared static entries.
   */
  private ProviderSchemaRegistry() {
    super();
  }

  /**
   * Returns null for a null or empty name without touching the table. Otherwise it upper-cases the
   * name and looks it up. For example, "sys_tables.rsd" becomes "SYS_TABLES.RSD" and is found,
   * while "sys_tables" without the extension returns null because every key includes one.
   */
  public String getScript(String schemaFile) {
    String script = null;

    if (schemaFile != null && schemaFile.length() > 0) {
      String schemaFileName = schemaFile.toUpperCase();

      // Hashtable cannot hold null values, so get alone would also return null for a missing key;
      // the containsKey check gives the same result.
      if (scripts.containsKey(schemaFileName)) {
        script = scripts.get(schemaFileName);
      }
    }
    return script;
  }

  /**
   * Returns the stored list itself. For a known source that is the shared static list, so any
   * change a caller makes is seen by every instance for that source and by later forProvider
   * calls. For the "Airtable" key it holds eight rows.
   */
  public List<String[]> getMetadata() {
    return metadata;
  }

  /**
   * False for null, empty or unknown names, since all three make getScript return null.
   */
  public boolean hasScript(String schemaFile) {
    return getScript(schemaFile) != null;
  }

  /**
   * Sizes the array from scripts.size() and then fills it from the key enumeration, so every slot
   * is filled. Hashtable defines no key order, so callers must not rely on position. For the
   * "Airtable" key the array has 26 upper-case names, each with its .RSD or .RSB extension.
   */
  public String[] getScriptNames() {
    java.util.Enumeration<String> names = scripts.keys();
    String[] arr = new String[scripts.size()];

    int i = 0;
    while (names.hasMoreElements()) {
      arr[i++] = names.nextElement();
    }
    return arr;
  }

  /**
   * Passes the same literal used at registration, which forProvider upper-cases to "AIRTABLE", so
   * this always finds the registered entries.
   */
  public static ProviderSchemaRegistry forAirtable() throws ProviderException {
    return forProvider("Airtable");
  }

  /**
   * dataSource must not be null, because toUpperCase is called on it. "airtable" and "AIRTABLE"
   * both give true; any other name gives false.
   */
  public static boolean hasProvider(String dataSource) {
    return providerScripts.containsKey(dataSource.toUpperCase());
  }

  // Unknown data sources yield an empty registry rather than an error.
  public static ProviderSchemaRegistry forProvider(String dataSource) throws ProviderException {
    // The same null precondition as hasProvider holds here.
    String ds = dataSource.toUpperCase();

    // A fresh instance is made on every call; only its two references point at shared state.
    ProviderSchemaRegistry r = new ProviderSchemaRegistry();
    // The static initializer fills both maps under the same key, so when the script key is present
    // the metadata key is too, and metadata is never set to null here.
    if (providerScripts.containsKey(ds)) {
      r.scripts = providerScripts.get(ds);
      r.metadata = providerMetadata.get(ds);
    }
    return r;
  }

  /**
   * Registers the list under the source key before filling it, the same order used for the script
   * table, so the map sees every entry added afterwards.
   */
  private static void initMetadata() {
    List<String[]> metadata_Airtable = new ArrayList<String[]>();
    providerMetadata.put("Airtable".toUpperCase(), metadata_Airtable);
    addMetadataEntries(metadata_Airtable);
  }

  /**
   * Adds one row per table or view script, in the same order as the first eight scripts registered
   * above. Element 0 is the kind, then name/value pairs follow, so index 1 pairs with 2, 3 with 4,
   * and so on. The values copy the info attributes of the matching script; column lists are not
   * repeated.
   */
  private static void addMetadataEntries(List<String[]> metadata) {
    // The only row of kind TABLE. It has 19 elements: the kind plus nine pairs, three of which are
    // the insertable, updateable and deletable flags matching the POST, MERGE and DELETE scripts.
    metadata.add(new String[] {"TABLE", "title", "Comments", "description", "Allows creating, updating, deleting, and querying comments associated with records in an Airtable table, including threaded replies, user mentions, and reaction metadata.", "other:isinternal", "true", "other:type", "STATIC", "other:repeat_path", "/json,/json/comments", "other:possible_paths", "{BaseId}/{TableId}/{RecordId}/comments", "other:isInsertable", "true", "other:isUpdateable", "true", "other:isDeletable", "true"});
    // Thirteen elements: the kind plus six pairs, with no disable_pagination pair because the
    // Bases script sets none.
    metadata.add(new String[] {"VIEW", "title", "Bases", "description", "Retrieves a list of all bases the authenticated user has access to in Airtable, including their identifiers, names, and associated permissions.", "other:isinternal", "true", "other:type", "STATIC", "other:repeat_path", "/json,/json/bases/", "other:possible_paths", "meta/bases"});
    // Fifteen elements, since the disable_pagination pair adds to the six pairs every row carries.
    metadata.add(new String[] {"VIEW", "title", "GroupCollaborators", "description", "Retrieves a list of collaborators in a specific Airtable group, including their identifiers, display names, permission levels, and whether base access is granted directly or inherited from workspace permissions.", "other:isinternal", "true", "other:type", "STATIC", "other:repeat_path", "/json,/json/groupCollaborators/*/", "other:possible_paths", "meta/bases/{BaseId}?include=collaborators", "other:disable_pagination", "true"});
    metadata.add(new String[] {"VIEW", "title", "GroupMembers", "description", "Retrieves a list of members belonging to a specific Airtable user group, including their unique identifiers and associated group information.", "other:isinternal", "true", "other:type", "STATIC", "other:repeat_path", "/json,/json/members/", "other:possible_paths", "scim/v2/Groups/{GroupId}", "other:disable_pagination", "true"});
    // Repeats the single repeat_path of the Groups script, which has no leading "/json," part.
    metadata.add(new String[] {"VIEW", "title", "Groups", "description", "Retrieves a list of user groups within an Airtable workspace, including their unique identifiers and display names.", "other:isinternal", "true", "other:type", "STATIC", "other:repeat_path", "/json/Resources/", "other:possible_paths", "scim/v2/Groups"});
    metadata.add(new String[] {"VIEW", "title", "IndividualCollaborators", "description", "Retrieves a list of individual collaborators for Airtable bases and workspaces, including their identifiers, contact details, permission levels, and whether base access is granted directly or inherited from workspace permissions.", "other:isinternal", "true", "other:type", "STATIC", "other:repeat_path", "/json,/json/individualCollaborators/*/", "other:possible_paths", "meta/bases/{BaseId}?include=collaborators", "other:disable_pagination", "true"});
    // Keeps the {baseId} spelling of the Tables script so the two copies stay identical.
    metadata.add(new String[] {"VIEW", "title", "Tables", "description", "Retrieves a list of tables available in Airtable bases, including their identifiers, names, descriptions, primary fields, associated fields, and related views.", "other:isinternal", "true", "other:type", "STATIC", "other:repeat_path", "/json/tables/", "other:possible_paths", "meta/bases/{baseId}/tables?include=visibleFieldIds", "other:disable_pagination", "true"});
    // The last row, with 13 elements. The SYS_ and .RSB scripts get no row in this list.
    metadata.add(new String[] {"VIEW", "title", "Users", "description", "Retrieves a list of Airtable users, including their identifiers, status, names, creation dates, and associated groups.", "other:isinternal", "true", "other:type", "STATIC", "other:repeat_path", "/json/Resources/", "other:possible_paths", "scim/v2/Users"});
  }
}
