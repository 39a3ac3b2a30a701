SELECT * FROM Bases
SELECT Id, Name FROM Information.Tables WHERE BaseId = 'appBase1'
SELECT * FROM Users
SELECT * FROM Nope
INSERT INTO [Base One].Comments (TableName, RecordId, Text) VALUES ('Tasks', 'rec1', 'Hi')
INSERT INTO [Base One].Tasks (Name, Done) VALUES ('New', TRUE)
SELECT Id, Text FROM [Base One].Comments WHERE TableName = 'Tasks' AND RecordId = 'rec1'
SELECT * FROM [Base One].Tasks
UPDATE [Base One].Comments SET Text = 'Bye' WHERE TableName = 'Tasks' AND RecordId = 'rec1' AND Id = 'com101'
UPDATE [Base One].Tasks SET Done = FALSE WHERE Id = 'rec102'
DELETE FROM [Base One].Comments WHERE TableName = 'Tasks' AND RecordId = 'rec1' AND Id = 'com101'
DELETE FROM [Base One].Tasks WHERE Id = 'rec102'
DELETE FROM [Base One].Tasks WHERE Name = 'Ship'
SELECT * FROM sys_tables
SELECT * FROM sys_tablecolumns WHERE TableName = 'Users'
SELECT * FROM sys_tablecolumns WHERE TableName = '[Base One].Tasks'
SELECT * FROM sys_schemas
SELECT * FROM sys_sps
SELECT * FROM sys_spparams WHERE ProcedureName = 'GetOAuthAccessToken'
SELECT * FROM sys_indexes WHERE TableName = '[Base One].Comments'
SELECT * FROM sys_connect
EXEC GetOAuthAuthorizationURL CallbackURL = 'http://localhost/cb'
EXEC GetOAuthAccessToken Verifier = 'code', PKCEVerifier = 'x'
EXEC RefreshOAuthAccessToken OAuthRefreshToken = 'x'
EXEC CreateSchema TableName = '[Base One].Tasks'
EXEC DownloadAttachment SchemaIdentifier = 'Base One', TableIdentifier = 'Tasks', AttachmentId = 'att1'
EXEC SYS_CLEARMETADATACACHE CacheType = 'All'
EXEC SYS_ACTIVATELICENSE ProductKey = 'KEY', FileLocation = 'licence.lic'
EXEC RefreshOAuthAccessToken
EXEC GetOAuthAccessToken AuthMode = 'TV'
EXEC Nope
